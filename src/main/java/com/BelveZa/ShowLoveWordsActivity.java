/*
 * Shows one message at a time from the love-words entries whose tag matches the int "tag" extra,
 * lets the user step through them in a loop, and shares the current one. onCreate filters the
 * shared list, sets the header for the tag, builds staggered entry and exit animations and wires
 * the buttons. The entry sequence runs once on the first window focus. The exit sequence, started
 * by back, ends by opening LoveWordsActivity and finishing. Background music held in UIAplication
 * is stopped on pause and recreated on resume, except when leaving through back, which the isPause
 * flag marks.
 */
package com.BelveZa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.helper.AdHelper;
import com.helper.Fonts;
import com.helper.LoveWords;

import java.util.ArrayList;

public class ShowLoveWordsActivity extends Activity {
	ScrollView scrollView1;
	
	/**
	 * Entry animations, all loaded from R.anim.animation; each listener makes its view visible
	 * when the animation starts, and the start offsets stagger them 200 ms apart.
	 */
	Animation headerAnimation;
	Animation frameAnimation;
	Animation headerImageAnimation;
	Animation scrollAnimation;
	Animation footerAnimation;
	/**
	 * Exit animations, loaded from R.anim.animation_reverse; each hides its view when it ends, and
	 * the frame's listener also leaves the screen.
	 */
	Animation headerReverseAnimation;
	Animation frameReverseAnimation;
	Animation headerReverseImageAnimation;
	Animation scrollReverseAnimation;
	Animation footerReverseAnimation;
	
	RelativeLayout frameR;
	
	/**
	 * Added to every entry offset and to the frame's sound timer, so raising it delays the whole
	 * entry sequence together.
	 */
	int headerStart = 0; 
	/**
	 * Top title
	 */
	TextView headerT;
	/**
	 * Love image
	 */
	ImageView headerI;
	/**
	 * Show message text
	 */
	TextView textT;
	ImageView leftI;
	ImageView rightI;
	ImageView shareI;
	
	Fonts font;
	
	/**
	 * One request code is used for the text chooser, the Facebook dialog and the store page, so
	 * onActivityResult treats all three as a share.
	 */
	int REQUEST_SHARE = 123;
	
	/**
	 * Holds only the entries whose tag equals the launch tag; position indexes into this list, not
	 * into the shared one.
	 */
	ArrayList<LoveWords> data = new ArrayList<>();
	int position = 0;
	
	/**
	 * True from a back press until the activity resumes or the text area's entry animation ends;
	 * while true, further back presses do nothing.
	 */
	boolean clikOnBack = false;
	/**
	 * When true, onPause stops the shared music; it is set false just before leaving through back,
	 * so the music carries on into the next screen.
	 */
	boolean isPause = true;
	/**
	 * Lets onWindowFocusChanged play the entry sequence only on the first focus gain.
	 */
	boolean startAnimation = true;
	
	/**
	 * Receives lifecycle calls and activity results for the Facebook SDK so a share dialog's
	 * pending call can be tracked; its status callback does nothing.
	 */
	private UiLifecycleHelper uiHelper;
	boolean share = false;
	
	int numberOfClick = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_love_words);
				
		AdHelper.getInstance(ShowLoveWordsActivity.this).addBanner((RelativeLayout) findViewById(R.id.rlAdViewHolder));
		// The extras must hold an int "tag"; it drives both the entry filter and the header switch
		// below.
		Bundle b = getIntent().getExtras();
		
		numberOfClick = 0;
		
		uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
			
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				
			}
		});
		uiHelper.onCreate(savedInstanceState);
		
		// Each entry's tag is a string parsed with Integer.valueOf, so a non-numeric tag throws
		// NumberFormatException here.
		for(int i = 0; i<UIAplication.lwp.lovewordsdata.size();i++){
			if(Integer.valueOf(UIAplication.lwp.lovewordsdata.get(i).tag) == b.getInt("tag")){
				data.add(UIAplication.lwp.lovewordsdata.get(i));
			}
		}
		
		font = new Fonts(ShowLoveWordsActivity.this);
		
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		
		frameR = (RelativeLayout) findViewById(R.id.frameR);
		
		headerT = (TextView) findViewById(R.id.headerT);
		headerI = (ImageView) findViewById(R.id.headerI);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Tags 1 to 3 choose the title and header image; screens at least 720 pixels wide get the
		// larger image in place of the icon set just before. Any other tag leaves the layout's
		// header unchanged.
		switch (b.getInt("tag")) {
		case 1:
			headerT.setText(getString(R.string.valentine));
			headerI.setImageResource(R.drawable.valentines_day_icon);
			if(metrics.widthPixels >= 720)
				headerI.setImageResource(R.drawable.valentines_day_image);
			break;
		case 2:
			headerT.setText(getString(R.string.lovewordsS));
			headerI.setImageResource(R.drawable.tender_words_icon);
			if(metrics.widthPixels >= 720)
				headerI.setImageResource(R.drawable.tender_words_image);
			break;
		case 3:
			headerT.setText(getString(R.string.lovequotes));
			headerI.setImageResource(R.drawable.golden_rules_icon);
			if(metrics.widthPixels >= 720)
				headerI.setImageResource(R.drawable.golden_rules_image);
			break;

		default:
			break;
		}
		headerT.setTypeface(font.fontG);
		
		textT = (TextView) findViewById(R.id.textT);
		textT.setTypeface(font.fontG);
		// At least one entry must match the tag, because index 0 is read here.
		textT.setText(data.get(position).text);
		
		leftI = (ImageView) findViewById(R.id.leftI);
		shareI = (ImageView) findViewById(R.id.shareI);
		rightI = (ImageView) findViewById(R.id.rightI);
		shareI.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Item 1 sends the text through a system chooser; item 0 uses the Facebook share
				// dialog when the SDK can present it, and otherwise opens the store page for the
				// Facebook app.
				final CharSequence[] choiceList = { "Facebook", "Other" };

	            int selected = -1; // does not select anything

	            AlertDialog.Builder builder = new AlertDialog.Builder(ShowLoveWordsActivity.this);

	            builder.setTitle("Share");
	            builder.setSingleChoiceItems(choiceList, selected, new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	share = true;
	                	if (which == 1) {
	    					Intent share = new Intent(Intent.ACTION_SEND);
	    					share.setType("text/plain");
	    					share.putExtra(Intent.EXTRA_TITLE, "Love Calculator: Couple Test");
	    					share.putExtra(Intent.EXTRA_TEXT, textT.getText().toString());
	    					// Started for a result so that returning from the chooser reaches
	    					// onActivityResult and requests the share interstitial.
	    					startActivityForResult(Intent.createChooser(share, "Share"), REQUEST_SHARE);
	    				} else if (which == 0) {
	    					if (FacebookDialog.canPresentShareDialog(getApplicationContext(), 
	    			                FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
	    			            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(ShowLoveWordsActivity.this)
	    			                    .setLink(getString(R.string.postOnWallLink))
	    			                    .setName(textT.getText().toString())
	    			                    .setPicture(getString(R.string.postOnWallPicture))
	    			                    .setRequestCode(REQUEST_SHARE)
	    			                    .build();
	    			            // Registering the pending call lets uiHelper match the result that
	    			            // later arrives through onActivityResult.
	    			            uiHelper.trackPendingDialogCall(shareDialog.present());
	    			        } else {
	    			        	Intent intent = new Intent(Intent.ACTION_VIEW);
	    						intent.setData(Uri.parse("market://details?id=com.facebook.katana"));
	    						startActivityForResult(intent, REQUEST_SHARE);
	    			        }
	    				}
	    				// Dismissing inside the item click makes a single tap both choose and
	    				// close.
	    				dialog.dismiss();
	                }
	            });

	            AlertDialog alert = builder.create();

	            alert.show();
				
			}
		});
		
		headerAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation);
		headerAnimation.setAnimationListener(new Animation.AnimationListener() {
			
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
		headerAnimation.setStartOffset(headerStart);
		
		frameAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation);
		frameAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				frameR.setVisibility(View.VISIBLE);
				// Counts down headerStart + 200 ms, which is 200 with the default, after the frame
				// starts moving. It then plays the opening sound unless the per-package sound
				// preference is false; the ticks do nothing.
				new CountDownTimer(headerStart + 200, 100) {
					public void onTick(long millisUntilFinished) {
						
					}
					
					public void onFinish() {
						if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true)){
							UIAplication.snd.play(UIAplication.menuStart);
						}	
					}
				}.start();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		frameAnimation.setStartOffset(200 + headerStart);
		
		headerImageAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation);
		headerImageAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				headerI.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		headerImageAnimation.setStartOffset(400 + headerStart);
				
		
		scrollAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation);
		scrollAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				scrollView1.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				clikOnBack = false;
				
			}
		});
		// Clearing clikOnBack when this animation ends re-enables back once the text area has
		// finished entering.
		scrollAnimation.setStartOffset(600 + headerStart);
		
		footerAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation);
		footerAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				leftI.setVisibility(View.VISIBLE);
				shareI.setVisibility(View.VISIBLE);
				rightI.setVisibility(View.VISIBLE);
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		footerAnimation.setStartOffset(800 + headerStart);
		
		/*
		 * Anim on click
		 */
		final Animation clickDownAnimation = AnimationUtils.loadAnimation(this,R.anim.click_down);
		// Fill-after holds the button in its pressed pose between ACTION_DOWN and ACTION_UP.
		clickDownAnimation.setFillAfter(true); 
		final Animation clickUpAnimation = AnimationUtils.loadAnimation(this, R.anim.click_up);
		clickDownAnimation.setFillAfter(true); 
		
		// Returning true on ACTION_DOWN claims the gesture so ACTION_UP is delivered here; any
		// other action returns false.
		leftI.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					leftI.startAnimation(clickDownAnimation);
					return true;
				case MotionEvent.ACTION_UP:
					if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true)){
						UIAplication.snd.play(UIAplication.okretanje_lista);
					}
					leftI.startAnimation(clickUpAnimation);
					// Wraps backwards: with 5 entries and position 0, position becomes 5 and then
					// 4, the last entry.
					if (position <= 0)
						position = data.size();
					position--;
					textT.setText(data.get(position).text);
					numberOfClick ++;
					// Each change of message, in either direction, asks AdHelper for the
					// interstitial tied to this action name.
					AdHelper.getInstance(ShowLoveWordsActivity.this).showInterstitalForActionName("onChangeLoveMessage");
					return true;
				}
				return false;
			}
		});
		rightI.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					rightI.startAnimation(clickDownAnimation);
					return true;
				case MotionEvent.ACTION_UP:
					if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true)){
						UIAplication.snd.play(UIAplication.okretanje_lista);
					}
					rightI.startAnimation(clickUpAnimation);
					// Wraps forwards: with 5 entries and position 4, position becomes -1 and then
					// 0, the first entry.
					if (position >= data.size() - 1)
						position = -1;
					position++;
					textT.setText(data.get(position).text);
					numberOfClick ++;
					AdHelper.getInstance(ShowLoveWordsActivity.this).showInterstitalForActionName("onChangeLoveMessage");
					return true;
				}
				return false;
			}
		});
		
		/*
		 * Reverse animation
		 */
		footerReverseAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation_reverse);
		footerReverseAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				leftI.setVisibility(View.INVISIBLE);
				shareI.setVisibility(View.INVISIBLE);
				rightI.setVisibility(View.INVISIBLE);
			}
		});
		
		scrollReverseAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation_reverse);
		scrollReverseAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				scrollView1.setVisibility(View.INVISIBLE);
			}
		});
		
		// Exit offsets run footer 0, text 150, image 300, frame 450 and title 600, the reverse of
		// the entry order.
		scrollReverseAnimation.setStartOffset(150);
		
		headerReverseImageAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation_reverse);
		headerReverseImageAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				headerI.setVisibility(View.INVISIBLE);
			}
		});
		
		headerReverseImageAnimation.setStartOffset(300);
		
		frameReverseAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation_reverse);
		frameReverseAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The frame's exit opens the word list with the hold transition on both sides and
				// finishes, so this screen is removed rather than kept behind it.
				frameR.setVisibility(View.INVISIBLE);
				Intent i = new Intent(ShowLoveWordsActivity.this, LoveWordsActivity.class);
	            // Keeps onPause from stopping the music on this route, matching what onBackPressed
	            // already set.
	            isPause = false;
	            startActivity(i);
	            overridePendingTransition(R.anim.hold, R.anim.hold);
	            finish();
			}	
		});
		frameReverseAnimation.setStartOffset(450);
		
		headerReverseAnimation = AnimationUtils.loadAnimation(ShowLoveWordsActivity.this, R.anim.animation_reverse);
		headerReverseAnimation.setAnimationListener(new Animation.AnimationListener() {
			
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
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus can be lost and regained, for example around the share dialog, so the flag limits
		// the sequence to the first gain. headerT is shown at once instead of waiting for its
		// animation's start callback.
		if(hasFocus && startAnimation){
			startAnimation = false;
			headerT.setVisibility(View.VISIBLE);
			headerT.startAnimation(headerAnimation);
			frameR.startAnimation(frameAnimation);
			headerI.startAnimation(headerImageAnimation);
			scrollView1.startAnimation(scrollAnimation);
			leftI.startAnimation(footerAnimation);
			// One animation instance serves all three footer buttons, so they move together and
			// its single listener shows all of them.
			shareI.startAnimation(footerAnimation);
			rightI.startAnimation(footerAnimation);
		}
		super.onWindowFocusChanged(hasFocus);
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so leaving always goes through the exit animations
		// and ends in LoveWordsActivity; while clikOnBack is set, a press does nothing.
		if(!clikOnBack){
			if(UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true)){
				UIAplication.snd.play(UIAplication.menuExit);
			}					
            clikOnBack = true;
            isPause = false;
            
            leftI.startAnimation(footerReverseAnimation);
            shareI.startAnimation(footerReverseAnimation);
            rightI.startAnimation(footerReverseAnimation);
            scrollView1.startAnimation(scrollReverseAnimation);
            headerI.startAnimation(headerReverseImageAnimation);
            frameR.startAnimation(frameReverseAnimation);
            headerT.startAnimation(headerReverseAnimation);
        }
	}
	@Override
	protected void onResume() {
		super.onResume();
		uiHelper.onResume();
		AdHelper.getInstance(ShowLoveWordsActivity.this).onResume(true);
		// Re-armed on every resume, so a later pause, such as opening the share chooser, stops the
		// music again.
		isPause = true;
		
		// A player that was stopped in onPause can't simply be started again, so it is released
		// and a new looping one is created. This happens only when nothing is playing and the
		// "music_" preference is not false.
		if(!UIAplication.mediaPlayer.isPlaying() && UIAplication.mPrefs.getBoolean("music_" + getPackageName(), true)){
			UIAplication.mediaPlayer.release();
			UIAplication.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.love_calc);
			UIAplication.mediaPlayer.setLooping(true); 
			UIAplication.mediaPlayer.setVolume(100,100);
			UIAplication.mediaPlayer.start();
		}
		// Any resume re-enables back, even if a press had set the guard before the pause.
		clikOnBack = false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		uiHelper.onPause();
		// Skipped when leaving through back, so the music keeps playing into LoveWordsActivity;
		// otherwise onResume creates a new player on return.
		if(isPause)
			UIAplication.mediaPlayer.stop(); 
	}
	@Override
	protected void onStop() {
		AdHelper.getInstance(ShowLoveWordsActivity.this).onStop();
		super.onStop();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fires for any result code, including a cancelled chooser or a return from the store
		// page.
		if (requestCode == REQUEST_SHARE) {
			AdHelper.getInstance(ShowLoveWordsActivity.this).showInterstitalForActionName("onShare");
		}
		// Forwarded on every result so the SDK can complete a tracked Facebook dialog call; both
		// callbacks ignore the outcome.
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
		// Lets uiHelper add its state to the same bundle that onCreate passes back to it.
		uiHelper.onSaveInstanceState(outState);
	}
	@Override
	public void onDestroy() {
	    // uiHelper is shut down before the base class destroys the activity, ending its lifecycle
	    // forwarding.
	    uiHelper.onDestroy();
	    super.onDestroy();
	}

}
