/*
 * Shows the animated result screen of the love calculator: it reads the two names and the score
 * from the launching intent, picks a title, message and heart image that match the score, and
 * animates the screen in once the window first gains focus. The entrance animations are chained by
 * start offsets, and the end of the footer animation starts the heart fill and a timer that counts
 * the shown percentage up to the score. Share, details, try-again and back handlers all go through
 * the shared flags clikOnBack, isPause, share, add and screan. exitScrean runs the reverse
 * animations, and the end of the title's reverse animation finishes the activity, opening the
 * calculator first when screan is 1.
 */
package com.BelveZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.helper.AdHelper;
import com.helper.AutoResizeTextView;
import com.helper.Fonts;

import java.util.Timer;
import java.util.TimerTask;

public class CalculatorResultActivity extends Activity {

	RelativeLayout BannerLayout, tryagainR, moreAppsR, detailsR, titleR,
			detailsTextR;
	TextView resultT,
			tryagainT, moreAppsT, detailsT, headerT,titleT,detailsTextT,tryAgainDetailsT;
	AutoResizeTextView firstName1T, firstName2T, lastName1T, lastName2T;
	
	public Animation detailsTextAnimation;
	Animation heartStartAnimation,heartStartReverseAnimation, heartAnimation, headerAnimation, footerAnimation,
			nameAnimation, nameReverseAnimation, footerReverseAnimation,titleAnimation,titleReverseAnimation;
	Animation headerReverseAnimation;
	
	
	Fonts fonts;
	ImageView heartTransI, heartI, plusI,shareDetailsI;
	/**
	 * Stream id returned by playLoop, kept so onAnimationEnd of the heart animation can stop that
	 * loop; it stays 0 when sound is off.
	 */
	int heartSound;
	/** Ticks the shown percentage; cancelled when the count is done or the screen is destroyed. */
	Timer timer;
	/**
	 * When true, onPause stops the shared music player; it is set false before leaving by back or
	 * the exit animation so the music keeps playing into the next screen.
	 */
	boolean isPause = true;
	/**
	 * result is the score from the intent, ticks counts timer steps, and headerStart is the base
	 * offset for every entrance animation; it is read only in onCreate, so a later change does not
	 * move the offsets.
	 */
	int result = 0,ticks = 0, headerStart = 0;
	/**
	 * While clikOnBack is true, back and the try-again button are ignored. It is cleared when the
	 * heart animation ends or when the count finishes, and set again on back or try again so a
	 * second press does nothing.
	 */
	boolean heartAnimationB = true, startAnimation = true,clikOnBack = true;
	/**
	 * Selects where the exit goes: 1, set by the try-again controls, starts CalculatorActivity
	 * before finishing, while 0 only finishes.
	 */
	int screan = 0;
	/**
	 * share is set once a share choice is made and add once the count has finished; onResume
	 * unlocks back and try again if either is true.
	 */
	boolean share = false, add = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator_result);
		fonts = new Fonts(this);
		
		// The launching intent must carry extras or the next line fails; a missing "result" key
		// gives 0 through Bundle.getInt, and a missing name makes the concatenated share text
		// contain "null".
		final Bundle extras = getIntent().getExtras();
		result = extras.getInt("result");
		
		// UiLifecycleHelper needs every lifecycle callback forwarded to it, which the overrides
		// below do; the session callback ignores all state changes.
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {

		    @Override
		    public void call(Session session, SessionState state, Exception exception) {
		    }
		});
		uiHelper.onCreate(savedInstanceState);
		
		detailsTextT = (TextView)findViewById(R.id.detailsTextT);
		detailsTextR =  (RelativeLayout)findViewById(R.id.detailsTextR);
		titleR = (RelativeLayout)findViewById(R.id.titleR);
		moreAppsR = (RelativeLayout)findViewById(R.id.moreAppsR);
		detailsR = (RelativeLayout)findViewById(R.id.detailsR);
		tryagainR = (RelativeLayout)findViewById(R.id.tryagainR);
		titleR.setVisibility(View.INVISIBLE);
		moreAppsR.setVisibility(View.INVISIBLE);
		detailsR.setVisibility(View.INVISIBLE);
		tryagainR.setVisibility(View.INVISIBLE);

		headerT = (TextView)findViewById(R.id.headerT);
		headerT.setText(R.string.calculator);
		headerT.setVisibility(View.INVISIBLE);
		headerT.setTypeface(fonts.fontG);
		
		moreAppsT = (TextView)findViewById(R.id.moreAppsT);
		moreAppsT.setTypeface(fonts.fontG);
		detailsTextT.setTypeface(fonts.fontG);	
		
		tryAgainDetailsT = (TextView)findViewById(R.id.tryAgainDetailsT);
		tryAgainDetailsT.setTypeface(fonts.fontG);	
		
		detailsT = (TextView)findViewById(R.id.detailsT);
		detailsT.setTypeface(fonts.fontG);

		tryagainT = (TextView)findViewById(R.id.tryagainT);
		tryagainT.setTypeface(fonts.fontG);

		firstName1T = (AutoResizeTextView)findViewById(R.id.firstName1T);
		firstName1T.setTypeface(fonts.fontG);
		firstName1T.setVisibility(TextView.INVISIBLE);

		firstName2T = (AutoResizeTextView)findViewById(R.id.firstName2T);
		firstName2T.setTypeface(fonts.fontG);
		firstName2T.setVisibility(TextView.INVISIBLE);

		lastName1T = (AutoResizeTextView)findViewById(R.id.lastName1T);
		lastName1T.setTypeface(fonts.fontG);
		lastName1T.setVisibility(TextView.INVISIBLE);

		lastName2T = (AutoResizeTextView)findViewById(R.id.lastName2T);
		lastName2T.setTypeface(fonts.fontG);
		lastName2T.setVisibility(TextView.INVISIBLE);
		
		titleT = (TextView)findViewById(R.id.titleT);
		titleT.setTypeface(fonts.fontG);
		
		resultT = (TextView) findViewById(R.id.resultT);
		resultT.setTypeface(fonts.fontNumber);
		resultT.setVisibility(TextView.INVISIBLE);

		firstName1T.setText(extras.getString("firstName1"));
		firstName2T.setText(extras.getString("firstName2"));
		lastName2T.setText(extras.getString("lastName2"));
		lastName1T.setText(extras.getString("lastName1"));
		
		heartTransI = (ImageView) findViewById(R.id.heartTransI);
		heartTransI.setVisibility(View.INVISIBLE);

		plusI = (ImageView) findViewById(R.id.plusI);
		plusI.setVisibility(View.INVISIBLE);

		heartI = (ImageView) findViewById(R.id.heartI);
		heartI.setVisibility(View.INVISIBLE);

		// Opens a two-item chooser: index 0 shares through the Facebook share dialog and index 1
		// through a plain-text ACTION_SEND chooser. For first names "Ann" and "Ben" with last
		// names "X" and "Y" and a result of 80, the text reads "Ann X + Ben Y = 80%", then a blank
		// line, then the details message.
		moreAppsR.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String name1 = extras.getString("firstName1")
						+ " " + extras.getString("lastName1");
				final String name2 = extras.getString("firstName2")
						+ " " + extras.getString("lastName2");
				
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						CalculatorResultActivity.this);
				builder.setTitle("Share");
				final CharSequence[] choiceList = { "Facebook", "Other" };
				// A checked index of -1 preselects no item, so the first tap fires the listener
				// straight away and the dialog is dismissed after handling it.
				int selected = -1;
				builder.setSingleChoiceItems(choiceList, selected,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Set before branching, so even a cancelled share unlocks back and
								// try again when onResume runs on return.
								share = true;
								if (which == 1){
									Intent share = new Intent(Intent.ACTION_SEND);
									share.setType("text/plain");
									share.putExtra(Intent.EXTRA_TITLE, "Love Calculator: Couple Test");
									share.putExtra(Intent.EXTRA_TEXT,name1 + " + " + name2 + " = " + String.valueOf(result)+ "%\r\n\r\n"+detailsTextT.getText().toString());
									startActivity(Intent.createChooser(share, "Share"));	
								}else
								if (which == 0){
								// When the share dialog cannot be presented, the store page for
								// the Facebook app is opened from a market URI instead of sharing.
								if (FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
					                 // Publish the post using the Share Dialog
					                 FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(CalculatorResultActivity.this)
					                         .setLink(getString(R.string.postOnWallLink))
					                         .setName(name1+ " + " + name2 + " = " + String.valueOf(result)+ "%\r\n\r\n"+detailsTextT.getText().toString()) 
					                         .setPicture(getString(R.string.postOnWallPicture))
					                         .build();
					                 uiHelper.trackPendingDialogCall(shareDialog.present());

					             } else {
					            	 Intent intent = new Intent(Intent.ACTION_VIEW);
									 intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
					            	 startActivity(intent);
					             }
								}
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();

			}
		});

		shareDetailsI = (ImageView)findViewById(R.id.shareDetailsI);
		// Same chooser as the more-apps button, except that the Facebook post uses the app name as
		// its name and puts the score text in the description.
		shareDetailsI.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String name1 = extras.getString("firstName1")
						+ " " + extras.getString("lastName1");
				final String name2 = extras.getString("firstName2")
						+ " " + extras.getString("lastName2");
				
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						CalculatorResultActivity.this);
				builder.setTitle("Share");
				final CharSequence[] choiceList = { "Facebook", "Other" };
				int selected = -1;
				builder.setSingleChoiceItems(choiceList, selected,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								share = true;
								if (which == 1){
									Intent share = new Intent(Intent.ACTION_SEND);
									share.setType("text/plain");
									share.putExtra(Intent.EXTRA_TITLE, "Love Calculator: Couple Test");
									share.putExtra(Intent.EXTRA_TEXT,name1 + " + " + name2 + " = " + String.valueOf(result)+ "%\r\n\r\n"+detailsTextT.getText().toString());
									startActivity(Intent.createChooser(share, "Share"));	
								}else
								if (which == 0){
								if (FacebookDialog.canPresentShareDialog(getApplicationContext(), FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
					                 // Publish the post using the Share Dialog
					                 FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(CalculatorResultActivity.this)
					                         .setLink(getString(R.string.postOnWallLink))
					                         .setName(getString(R.string.app_name)) 
					                         .setDescription(name1+ " + " + name2 + " = " + String.valueOf(result)+ "%\r\n\r\n"+detailsTextT.getText().toString())
					                         .setPicture(getString(R.string.postOnWallPicture))
					                         .build();
					                 uiHelper.trackPendingDialogCall(shareDialog.present());

					             } else {
					            	 Intent intent = new Intent(Intent.ACTION_VIEW);
									 intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
					            	 startActivity(intent);
					             }
								}
								dialog.dismiss();
							}
						});

				AlertDialog alert = builder.create();
				alert.show();
				
			}
		});
		
		
		
		// Picks the first data entry whose start..end range, parsed with Integer.valueOf, contains
		// the result; a non-numeric bound throws NumberFormatException, and if no range matches,
		// the title and message keep their layout text. For a result of 80, an entry with start
		// "76" and end "100" matches and the loop stops.
		for(int i=0;i<UIAplication.lcp.lovecalculatordata.size();i++){
			if(result >= Integer.valueOf(UIAplication.lcp.lovecalculatordata.get(i).start) && 
					result <= Integer.valueOf(UIAplication.lcp.lovecalculatordata.get(i).end)){
				detailsTextT.setText(UIAplication.lcp.lovecalculatordata.get(i).message);
				titleT.setText(UIAplication.lcp.lovecalculatordata.get(i).title);
				break;
			}
		}
		
		
		
		detailsTextAnimation = AnimationUtils.loadAnimation(this,
				R.anim.details_tekst);
		// After the details panel slides in, the names, plus sign and footer buttons under it are
		// hidden, which is why exitScrean only has to animate the panel out while it is visible.
		detailsTextAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				firstName1T.setVisibility(View.INVISIBLE);
				firstName2T.setVisibility(View.INVISIBLE);
				lastName1T.setVisibility(View.INVISIBLE);
				lastName2T.setVisibility(View.INVISIBLE);
				plusI.setVisibility(View.INVISIBLE);
				moreAppsR.setVisibility(View.INVISIBLE);
				detailsR.setVisibility(View.INVISIBLE);
				tryagainR.setVisibility(View.INVISIBLE);
			}
		});

		heartAnimation = AnimationUtils.loadAnimation(this,
				R.anim.heart_result);
		heartAnimation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				heartI.setVisibility(View.VISIBLE);
				// Keeps the stream id so that the looping sound can be stopped when the heart
				// animation ends. Like every other effect, it plays only while sound is on.
				if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true))
				heartSound = UIAplication.snd.playLoop(UIAplication.punjenje_srca);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// One of the two places that clear the back lock; the other is the end of the
				// percentage count.
				clikOnBack = false;
				UIAplication.snd.stop(heartSound);
			}
		});

		// Later checks override earlier ones, giving 0–59 heart_red_40, 60–76 heart_red_60, 77–92
		// heart_red_80 and 93 and up heart_red_100. A result of 80 passes the >59 and >76 checks
		// but not >92, so it gets heart_red_80.
		heartI.setImageResource(R.drawable.heart_red_40);
		if (result > 59) {
			heartI.setImageResource(R.drawable.heart_red_60);
		}
		if (result > 76) {
			heartI.setImageResource(R.drawable.heart_red_80);
		}
		if (result > 92) {
			heartI.setImageResource(R.drawable.heart_red_100);
		}

		headerAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation);
		headerAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				headerT.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		// With headerStart at 0, the entrance runs header at 0 ms, title at 200, empty heart at
		// 400, names and plus at 600 and footer at 800; each listener makes its view visible only
		// when its delayed start begins.
		headerAnimation.setStartOffset(headerStart);
		
		
		titleAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation);
		titleAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				titleR.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		titleAnimation.setStartOffset(headerStart + 200);
		
		heartStartAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation);
		heartStartAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				heartTransI.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		heartStartAnimation.setStartOffset(headerStart + 400);

		nameAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation);
		nameAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				firstName1T.setVisibility(View.VISIBLE);
				firstName2T.setVisibility(View.VISIBLE);
				lastName1T.setVisibility(View.VISIBLE);
				lastName2T.setVisibility(View.VISIBLE);
				plusI.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		nameAnimation.setStartOffset(headerStart + 600);

		footerAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation);
		footerAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				moreAppsR.setVisibility(View.VISIBLE);
				detailsR.setVisibility(View.VISIBLE);
				tryagainR.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The footer animation comes last, so its end starts the heart fill and the percentage
			// count once everything else is on screen.
			@Override
			public void onAnimationEnd(Animation animation) {
				heartAnimationB = false;
				heartI.startAnimation(heartAnimation);
				resultT.setVisibility(View.VISIBLE);

				// Counts the shown percentage up to the result, then shows the interstitial a bit later
				timer = new Timer();
				TimerTask timerTask = new TimerTask() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								ticks++;
								// With ticks every 10 ms the shown value stops at the result and
								// the finish step waits another 200 ticks. For a result of 75 the
								// text reaches 75% after about 0.75 s, and at tick 276 (about 2.76
								// s) back is unlocked, the timer is cancelled and the interstitial
								// is requested.
								if(ticks>result+200){
									clikOnBack = false;
									timer.cancel();
									add = true;
									AdHelper.getInstance(CalculatorResultActivity.this).showInterstitalForActionName("onCalculatorResultDisplayed");
								}
								// Values above the result are never shown; for a result of 0 this
								// line never runs, so the text is not set by the count.
								if(ticks<=result)
								resultT.setText(ticks+"%");
							}
						});

					}
				};
				// The first run comes after 1 ms and then every 10 ms; each run only posts to the
				// UI thread, so ticks and resultT change only there.
				timer.schedule(timerTask, 1, 10);
			}
		});
		footerAnimation.setStartOffset(headerStart + 800);

		footerReverseAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_reverse);
		// The reverse animations use fixed offsets, names at 150 ms, heart at 300, title at 450
		// and header at 600, while the footer has no offset set here, so the exit runs roughly in
		// the opposite order to the entrance.
		footerReverseAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				moreAppsR.setVisibility(View.INVISIBLE);
				detailsR.setVisibility(View.INVISIBLE);
				tryagainR.setVisibility(View.INVISIBLE);

			}
		});

		nameReverseAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_reverse);
		nameReverseAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			// The same animation is used both for the details panel and for the names, so the end
			// handler checks whether the panel is visible to decide what to hide; when the panel
			// is visible only the panel is hidden.
			@Override
			public void onAnimationEnd(Animation animation) {
				if(detailsTextR.getVisibility() == View.VISIBLE) {
					detailsTextR.setVisibility(View.INVISIBLE);
				}
				else{
				firstName1T.setVisibility(View.INVISIBLE);
				firstName2T.setVisibility(View.INVISIBLE);
				lastName1T.setVisibility(View.INVISIBLE);
				lastName2T.setVisibility(View.INVISIBLE);
				plusI.setVisibility(View.INVISIBLE);
				}
			}
		});
		nameReverseAnimation.setStartOffset(150);

		heartStartReverseAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_reverse);
		heartStartReverseAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				resultT.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				heartTransI.setVisibility(View.INVISIBLE);
				heartI.setVisibility(View.INVISIBLE);
			}
		});
		heartStartReverseAnimation.setStartOffset(300);

		titleReverseAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_reverse);
		titleReverseAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Ends the exit sequence; this listener is the only shown place that finishes the
				// activity, with the hold transition so no default transition plays.
				titleR.setVisibility(View.INVISIBLE);
				// Cleared so the onPause that follows finish does not stop the music.
				isPause = false;
				if (screan == 1) {
					Intent i = new Intent(CalculatorResultActivity.this,
							CalculatorActivity.class);
					startActivity(i);
				}
				overridePendingTransition(R.anim.hold, R.anim.hold);
				finish();
		
			}
		});
		titleReverseAnimation.setStartOffset(450);
		
		headerReverseAnimation = AnimationUtils.loadAnimation(this,
				R.anim.animation_reverse);
		headerReverseAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				headerT.setVisibility(View.INVISIBLE);
		
			}
		});
		headerReverseAnimation.setStartOffset(600);
		
		
		// Makes the panel visible before its animation starts so the slide-in is drawn; the panel
		// stays visible until it is animated out by exitScrean.
		detailsR.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				detailsTextR.setVisibility(View.VISIBLE);
				if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true))
				UIAplication.snd.play(UIAplication.details_swoosh_in);
				detailsTextR.startAnimation(detailsTextAnimation);
			}
		});

		tryagainR.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored while clikOnBack is true; setting it and removing this listener keeps a
				// second tap from starting another exit.
				if(!clikOnBack){
				UIAplication.action++;
				clikOnBack = true;
				screan = 1;
				exitScrean();
				tryagainR.setOnClickListener(null);
				}
			}
		});
		tryAgainDetailsT.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Unlike the footer button, this one does not check clikOnBack; it removes its own
				// listener first so it runs at most once.
				tryAgainDetailsT.setOnClickListener(null);
				UIAplication.action++;
				clikOnBack = true;
				screan = 1;
				exitScrean();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// startAnimation is cleared on the first focus gain, so later focus returns, for example
		// after a share dialog or an ad, do not replay the entrance.
		if (hasFocus && startAnimation) {
			startAnimation = false;
			headerT.startAnimation(headerAnimation);
			titleR.startAnimation(titleAnimation);
			heartTransI.startAnimation(heartStartAnimation);
			firstName1T.startAnimation(nameAnimation);
			firstName2T.startAnimation(nameAnimation);
			lastName1T.startAnimation(nameAnimation);
			lastName2T.startAnimation(nameAnimation);
			plusI.startAnimation(nameAnimation);
			moreAppsR.startAnimation(footerAnimation);
			detailsR.startAnimation(footerAnimation);
			tryagainR.startAnimation(footerAnimation);
		}

		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Starts every reverse animation at once and relies on their offsets for ordering; the finish
	 * happens when the title's reverse animation ends.
	 */
	public void exitScrean() {
		if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true))
		UIAplication.snd.play(UIAplication.menuExit);
		// While the details panel is open, the names and footer are already hidden, so only the
		// panel is animated out; otherwise the footer, plus sign and names are.
		if(detailsTextR.getVisibility() == View.VISIBLE) {
			detailsTextR.startAnimation(nameReverseAnimation);
		}else{
			moreAppsR.startAnimation(footerReverseAnimation);
			detailsR.startAnimation(footerReverseAnimation);
			tryagainR.startAnimation(footerReverseAnimation);
			plusI.startAnimation(nameReverseAnimation);
			firstName1T.startAnimation(nameReverseAnimation);
			firstName2T.startAnimation(nameReverseAnimation);
			lastName1T.startAnimation(nameReverseAnimation);
			lastName2T.startAnimation(nameReverseAnimation);
		}
		// The heart, title and header animate out on both paths, so the title listener always
		// finishes the activity.
		heartTransI.startAnimation(heartStartReverseAnimation);
		heartI.startAnimation(heartStartReverseAnimation);
		titleR.startAnimation(titleReverseAnimation);
		headerT.startAnimation(headerReverseAnimation);
		
		
	}

	@Override
	public void onBackPressed() {
		// Locked until the heart animation or the count ends; a press locks it again, so repeated
		// presses do nothing.
		if(!clikOnBack){
			UIAplication.action++;
		isPause = false;
		clikOnBack = true;
		// If an interstitial is shown, the exit animation is not started here; back is unlocked
		// again in onResume only when share or add is set.
		if(!AdHelper.getInstance(this).showInterstitalForActionName("onBackFromCalculatorResult"))
		exitScrean();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
		AdHelper.getInstance(this).onResume(true);
		// Reset on every resume, so leaving through another screen or the home button stops the
		// music in onPause unless an exit path clears it.
		isPause = true;
		// The music restarts only when it is not already playing and the music setting is on (the
		// default). The stopped player is released and a new looping one is created each time.
		if (!UIAplication.mediaPlayer.isPlaying() && UIAplication.mPrefs.getBoolean("music_"+ this.getPackageName(), true)) {
			UIAplication.mediaPlayer.release();
			UIAplication.mediaPlayer = MediaPlayer.create(
					getApplicationContext(), R.raw.love_calc);
			UIAplication.mediaPlayer.setLooping(true);
			UIAplication.mediaPlayer.setVolume(100, 100);
			UIAplication.mediaPlayer.start();
		}
		// On the first resume neither flag is set, so the lock stays until the heart animation or
		// the count clears it; after a share or a finished count, returning here leaves back and
		// try again usable.
		if(share || add)
			clikOnBack = false;
			else
			clikOnBack = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
		// Stops the shared player only when the activity is not leaving through one of its exit
		// paths.
		if (isPause)
			UIAplication.mediaPlayer.stop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passing the result to uiHelper completes the share call recorded with
	    // trackPendingDialogCall; both callbacks are empty, so errors and completions are ignored.
	    uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	           
	        }

	        @Override
	        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	            
	        }
	    });
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Lets uiHelper keep its pending share call across recreation, matched by the saved state
	    // passed to its onCreate.
	    uiHelper.onSaveInstanceState(outState);
	}
	/**
	 * Created in onCreate before any handler that uses it, and forwarded every lifecycle event
	 * below.
	 */
	private UiLifecycleHelper uiHelper;
	@Override
	public void onDestroy() {
	    // Cancels the count so its task stops posting updates to a destroyed activity; timer is
	    // null if the footer animation never ended.
	    if (timer != null)
	        timer.cancel();
	    uiHelper.onDestroy();
	    super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		// Forwards stop to the ad helper, matching the onResume call made on it when the screen
		// resumes.
		AdHelper.getInstance(this).onStop();
		super.onStop();
	}
	
}
