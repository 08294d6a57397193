/*
 * STAND-IN for the app's gateway to an ad service, which cannot be had here. It shows no ads:
 * showInterstitalForActionName answers false (nothing shown), showAppExitInterstitial finishes the
 * activity it was got for, so Back on the menu leaves the app, and the rest do nothing.
 */
package com.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

public class AdHelper {

	private final Context context;

	private AdHelper(Context context) {
		this.context = context;
	}

	public static AdHelper getInstance(Context context) {
		return new AdHelper(context);
	}

	public void loadStartInterstitial() {
	}

	public void showStartInterstitial() {
	}

	public void addBanner(RelativeLayout holder) {
	}

	/** Answers whether an interstitial was shown for the action: never, here. */
	public boolean showInterstitalForActionName(String actionName) {
		return false;
	}

	/** With no exit ad to show, the app is left at once. */
	public void showAppExitInterstitial() {
		((Activity) context).finish();
	}

	public void onResume(boolean showAd) {
	}

	public void onStop() {
	}
}
