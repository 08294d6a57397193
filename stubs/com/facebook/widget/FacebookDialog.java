/*
 * STAND-IN for the Facebook SDK 3.x share dialog. This device has no Facebook app, so
 * canPresentShareDialog answers false and the callers open the store page instead; the builder
 * is kept only so their code compiles, and present() shows nothing.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FacebookDialog {

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	public static class PendingCall {
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public PendingCall present() {
		return new PendingCall();
	}

	public static class ShareDialogBuilder {

		public ShareDialogBuilder(Activity activity) {
		}

		/**
		 * Each setter drops its argument, unlike the SDK builder, which keeps it for the shared
		 * post.
		 */
		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public ShareDialogBuilder setRequestCode(int requestCode) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
