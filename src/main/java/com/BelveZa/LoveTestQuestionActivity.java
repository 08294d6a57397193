/*
 * Runs a two-player yes/no test: the players answer in turn, a yes adds one point to the current
 * player's tally, and after twenty answers the question is replaced by a result text chosen by the
 * summed score, with the total, a share icon and a try-again button shown. Entry animations start
 * on first window focus; exit through back or try-again plays reverse animations, and the end of
 * the heart reverse animation finishes the activity, opening LoveTestActivity first for try-again.
 * Questions, result ranges, preferences, sounds and the looping MediaPlayer come from static
 * fields on UIAplication. The clikOnBack flag blocks repeated exits, and isPause decides whether
 * leaving stops the music.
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
import android.util.TypedValue;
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
import com.facebook.widget.FacebookDialog.PendingCall;
import com.helper.AdHelper;
import com.helper.AutoResizeTextView;
import com.helper.Fonts;
import com.helper.LTParser;

public class LoveTestQuestionActivity extends Activity {

	TextView questionT;
	RelativeLayout yesR,noR, result1R, result2R, detailsTextR, name1R,  name2R, finalResultR;
	TextView yesT,noT, result1T, result2T, headerT, tryAgainT, finalResultT;
	AutoResizeTextView name1T, name2T;
	/**
	 * Yes-answer counts for each player; each ends between 0 and 10 because the twenty answers
	 * alternate between the players.
	 */
	int person1, person2; 
	ImageView shareI, pointer1I, pointer2I;
	
	Animation fadeAnimaton, trueAnswerAnimation, fadeInAnimation;
	Animation headerAnimation, headerReverseAnimation;
	Animation heartAnimation, heartReverseAnimation;
	Animation detailsAnimation, detailsReverseAnimation;
	Animation nameAnimation, nameReverseAnimation;
	Animation shareAnimation;
	Animation finishOneLeftAnimation;
	Animation finishOneRightAnimation; 
	Animation finisTwoAnimation;
	
	/**
	 * numberOfQuestion counts the answers given and is also the index of the question on screen,
	 * starting at 0 by default; headerStart is the base offset in milliseconds from which the
	 * entry animations are staggered.
	 */
	int numberOfQuestion, headerStart = 500;
    /**
     * True while the first player is due to answer; setAnswer flips it after every answer.
     */
    boolean firstPerson = true;
    Fonts font;
    RelativeLayout tryAgainR;
    private UiLifecycleHelper uiHelper;
	/**
	 * Request code shared by both share paths, so onActivityResult can tell a return from sharing.
	 */
	int REQUEST_SHARE = 123;
	/**
	 * While true, back and try-again are ignored; onResume sets it true unless a share or the
	 * result screen has happened, so during the test itself back does nothing.
	 */
	boolean clikOnBack = false;
	/**
	 * Chosen exit: 0 after back, 1 after try-again, which makes the heart reverse animation open
	 * LoveTestActivity before finishing.
	 */
	int screan = 0;
	/**
	 * isPause lets onPause stop the music and is cleared on exits; startAnimation makes the entry
	 * animations run once; share and add record that a share was chosen or the result was shown,
	 * which keeps exits enabled in onResume.
	 */
	boolean isPause = true, startAnimation = true, share = false, add = false;
	/**
	 * Diagonal of the screen in inches, used to pick text sizes for tablets.
	 */
	double inches;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.activity_love_test_question);
        
        // Session state changes are ignored; the helper is kept so the Facebook share dialog and
        // its activity result are tracked through the lifecycle calls forwarded below.
        this.uiHelper = new UiLifecycleHelper(this, new Session.StatusCallback() {
			public void call(Session session, SessionState state, Exception exception) {
			}
		});
        this.uiHelper.onCreate(savedInstanceState);
               
        // The question list is loaded once and kept on UIAplication for later screens. ltp is
        // assigned before loading, so if loading throws, the exception is only printed and later
        // creations skip the load because ltp is no longer null.
        if(UIAplication.ltp==null){
	         UIAplication.ltp = new LTParser();
	         try {
	        	 UIAplication.ltp.loadItems(this, "lovetest");
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
        font = new Fonts(this); 
        
        tryAgainT = (TextView)findViewById(R.id.tryAgainT);
        tryAgainT.setTypeface(font.fontG);

        person1 = 0;
        person2 = 0;
        
        // Must contain firstName1 and firstName2; both are read here and again when sharing.
        final Bundle extras = getIntent().getExtras();
        
        finalResultT = (TextView)findViewById(R.id.finalResultT);
        finalResultT.setTypeface(font.fontNumber);
        finalResultR = (RelativeLayout)findViewById(R.id.finalResultR);
        // The result views start hidden; the entry animations reveal the header, hearts, names and
        // details in their start callbacks.
        finalResultR.setVisibility(View.GONE);
        
        shareI = (ImageView)findViewById(R.id.shareI);
        shareI.setVisibility(View.INVISIBLE);
        
        tryAgainR = (RelativeLayout)findViewById(R.id.tryAgainR);
        tryAgainR.setVisibility(View.INVISIBLE);
        pointer1I = (ImageView)findViewById(R.id.pointer1I);
        pointer2I = (ImageView)findViewById(R.id.pointer2I);
        yesR = (RelativeLayout)findViewById(R.id.yesR);
        noR = (RelativeLayout)findViewById(R.id.noR);      
        result1R = (RelativeLayout)findViewById(R.id.result1R);
        result2R = (RelativeLayout)findViewById(R.id.result2R);        
        name1R = (RelativeLayout)findViewById(R.id.name1R);        
        name2R = (RelativeLayout)findViewById(R.id.name2R);        
        detailsTextR = (RelativeLayout)findViewById(R.id.detailsTextR);
        detailsTextR.setVisibility(View.INVISIBLE);
        name1R.setVisibility(View.INVISIBLE);
        name2R.setVisibility(View.INVISIBLE);
        result1R.setVisibility(View.INVISIBLE);
        result2R.setVisibility(View.INVISIBLE);
        headerT = (TextView)findViewById(R.id.headerT);
        headerT.setText(R.string.challenge);
        headerT.setVisibility(View.INVISIBLE);
        headerT.setTypeface(font.fontG);
        name1T = (AutoResizeTextView)findViewById(R.id.name1T);      
        name2T = (AutoResizeTextView)findViewById(R.id.name2T);
        
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
         
        // Pixel diagonal divided by dots per inch; for example 1080 by 1920 at 480 dpi gives
        // sqrt(1166400 + 3686400) / 480, about 2203 / 480, or 4.59 inches.
        inches = Math.sqrt(( metrics.widthPixels*metrics.widthPixels + 
                                    metrics.heightPixels*metrics.heightPixels))/metrics.densityDpi;
        
        
        float scale = getResources().getDisplayMetrics().density;
        // Density is doubled above 9 inches and multiplied by 1.5 above 6 inches, so only an
        // unscaled 1.0 density stays at exactly 1.0; a 1.0 density on a 5-inch screen gets 18sp
        // names, while on a 7-inch screen it becomes 1.5 and the layout's size is kept.
        if(inches > 9){
        	scale = scale * 2;
        }else if(inches > 6){
        	scale = scale * 1.5f;
        }
        if(scale == 1.0){
        	name1T.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        	name2T.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        }
                
        name1T.setText(extras.getString("firstName1"));
        name2T.setText(extras.getString("firstName2"));
        
        
        questionT = (TextView)findViewById(R.id.questionT);       
        yesT = (TextView)findViewById(R.id.yesT);     
        noT = (TextView)findViewById(R.id.noT);
        result1T = (TextView)findViewById(R.id.result1T);
        result2T = (TextView)findViewById(R.id.result2T);
        
        name1T.setTypeface(font.fontG);
        name2T.setTypeface(font.fontG);
        yesT.setTypeface(font.fontG);
        noT.setTypeface(font.fontG);
        questionT.setTypeface(font.fontG);
                
        // Shows the first question, index 0, because numberOfQuestion has not been incremented
        // yet.
        questionT.setText(UIAplication.ltp.lovetestdata.get(numberOfQuestion).question);
        
        result1T.setTypeface(font.fontNumber);
        result2T.setTypeface(font.fontNumber);
  
        //set animation
        shareAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
           
        
        // One animation instance drives both the share icon and the try-again button, revealing
        // them when it starts.
        shareAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {
     		   shareI.setVisibility(View.VISIBLE);   
     		   tryAgainR.setVisibility(View.VISIBLE);    
     	   }                                                                                                                                                                                                                                               
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
     		   
     	   }
        });
        
        //set animation
        trueAnswerAnimation = AnimationUtils.loadAnimation(this, R.anim.true_answer);
        
        fadeAnimaton = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        
        // Started on the yes button, the no button and the question in setAnswer after the
        // twentieth answer; the end callback turns the question view into the result display.
        fadeAnimaton.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {}                                                                                                                                                                                                                                               
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
     		   yesR.setVisibility(View.INVISIBLE);
     		   noR.setVisibility(View.INVISIBLE);
     		   
     		   questionT.setVisibility(View.INVISIBLE);
     		   shareI.startAnimation(shareAnimation);
     		   tryAgainR.startAnimation(shareAnimation);
     		   

     		   // Result text is sized by screen class: 36sp above 9 inches, 27sp above 6 inches,
     		   // else 18sp.
     		   if(inches > 9){
     			   questionT.setTextSize(TypedValue.COMPLEX_UNIT_SP,36);
     		   }else if(inches > 6){
     			   questionT.setTextSize(TypedValue.COMPLEX_UNIT_SP,27);
     		   }else{
     			   questionT.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
     		   }
     		
     		   // The total runs from 0 to 20, and the first result entry whose min and max, parsed
     		   // as integers, bound it wins; for example a total of 13 matches a 11 to 15 entry
     		   // before any later one. If no entry matches, the last question text stays.
     		   // UIAplication.rp is read here but never created in this class, so it must be
     		   // filled before the test ends.
     		   int total = person1 + person2;
     		   for(int i=0; i < UIAplication.rp.resultdata.size(); i++){
     			   if(total >= Integer.valueOf(UIAplication.rp.resultdata.get(i).min) && total <= Integer.valueOf(UIAplication.rp.resultdata.get(i).max)){
     				  questionT.setText(UIAplication.rp.resultdata.get(i).info);
     				  break;
     			   }
     		   }
     		  // fadeInAnimation is assigned after this listener is built but before it can run, so
     		  // the field is set by the time it is read; its start callback makes the question
     		  // visible again.
     		  questionT.setAnimation(fadeInAnimation);
     	   }
        });   
        
        
        //set animation
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        
        fadeInAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {
     		   questionT.setVisibility(View.VISIBLE);
     	   }                                                                                                                                                                                                                                               
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {}
     	   @Override
     	   public void onAnimationEnd(Animation animation) {}
        });    
     
        
        headerAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        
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
        
        // The entry sequence is staggered from headerStart: header at 500 ms, hearts at 700, names
        // at 900 and details at 1100.
        headerAnimation.setStartOffset(headerStart);
        
        heartAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        
        heartAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {
     		   result1R.setVisibility(View.VISIBLE);
     		   result2R.setVisibility(View.VISIBLE);
     		   // Plays the start sound 700 ms after the hearts begin, only when the sound
     		   // preference, on by default, is set.
     		   new CountDownTimer(headerStart+200, 100) {    
     				public void onTick(long millisUntilFinished) {}      
     				public void onFinish() {
     					if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){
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
        
        // Both heart views share this instance, so their entry runs together.
        heartAnimation.setStartOffset(headerStart+200);
                
        nameAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        
        nameAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {
     		   name1R.setVisibility(View.VISIBLE);
     		   name2R.setVisibility(View.VISIBLE);
     	   }                                                                                                                                                                                                                                                
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
         
     	   }
        });
        
        nameAnimation.setStartOffset(headerStart+400);
        
        detailsAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        
        detailsAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {
     		   detailsTextR.setVisibility(View.VISIBLE);
     	   }                                                                                                                                                                                                                                                
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
    		   // Marks the first player as due to answer once the details appear.
    		   pointer1I.setVisibility(View.VISIBLE);
     	   }
        });
        
        detailsAnimation.setStartOffset(headerStart+600);
        
        // Both buttons report the answer to setAnswer; they are detached after the twentieth
        // answer so further taps do nothing.
        yesR.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setAnswer(true);			
			}
		});
        
        noR.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setAnswer(false);			
			}
		});
        
        finishOneRightAnimation = AnimationUtils.loadAnimation(this, R.anim.finish_test_one_right);
        
        // Plays the end-of-test sound when the right heart starts moving, if sound is enabled.
        finishOneRightAnimation.setAnimationListener(new AnimationListener() {    
	     	   @Override
	     	   public void onAnimationStart(Animation animation) {					
	     		   
	     		  if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){		
	     			UIAplication.snd.play(UIAplication.kraj_testa);
	     		  }
	     		
	     	   }                                                                                                                                                                                                                                               
	     	   @Override
	     	   public void onAnimationRepeat(Animation animation) {}
	     	   @Override
	     	   public void onAnimationEnd(Animation animation) {	     	   	     		   
	     	   }
        }); 
        
        // Keeps the moved heart in its end position, since the animation does not move the view
        // itself.
        finishOneRightAnimation.setFillAfter(true);
        
        finishOneLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.finish_test_one_left);
        
        finishOneLeftAnimation.setAnimationListener(new AnimationListener() {    
	     	   @Override
	     	   public void onAnimationStart(Animation animation) {}                                                                                                                                                                                                                                               
	     	   @Override
	     	   public void onAnimationRepeat(Animation animation) {
	     	   }
	     	   @Override
	     	   public void onAnimationEnd(Animation animation) {
	     		  // The left heart's end triggers the total; for example 7 and 6 points show "13",
	     		  // and the total then gets its own entry animation.
	     		  finalResultR.setVisibility(View.VISIBLE);
	     		  finalResultT.setText(String.valueOf(person1+person2));	     		  
	     		  finalResultR.startAnimation(finisTwoAnimation);
	     	   }
        });
        
        finishOneLeftAnimation.setFillAfter(true); 
        

        finisTwoAnimation = AnimationUtils.loadAnimation(this, R.anim.finish_test_two);
        
        finisTwoAnimation.setAnimationListener(new AnimationListener() {    
	     	   @Override
	     	   public void onAnimationStart(Animation animation) {
			   }                                                                                                                                                                                                                                               
	     	   @Override
	     	   public void onAnimationRepeat(Animation animation) {}
	     	   @Override
	     	   public void onAnimationEnd(Animation animation) {
	     		  // Exits are enabled again only now, once the result is on screen.
	     		  clikOnBack = false;    
	     		  result1R.setVisibility(View.INVISIBLE);
        		  result2R.setVisibility(View.INVISIBLE);
        		 
        		 // Keeps exits enabled across the onResume that follows the interstitial ad.
        		 add = true;    
	     		  
	     		  // SHOW INTERSTITIAL IMAGE AD 2 SECONDS AFTER RESULT SCREEN IS SHOWN
	     		  new CountDownTimer(2000, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
					}
					
					@Override
					public void onFinish() {
						AdHelper.getInstance(LoveTestQuestionActivity.this)
						.showInterstitalForActionName("onLoveTestResultDisplayed");
					}
				}.start();
	     	   }
        }); 
        
        
        //create animation
        detailsReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        
        // Hides the details only after they have animated out.
        detailsReverseAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {
     		   
     	   }                                                                                                                                                                                                                                                
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
    		   detailsTextR.setVisibility(View.INVISIBLE);
     	   }
        });
        
        nameReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        
        nameReverseAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {}                                                                                                                                                                                                                                                
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
     		   name1R.setVisibility(View.INVISIBLE);
    		   name2R.setVisibility(View.INVISIBLE);
     	   }
        });
        
        // Offsets of 150, 300 and 450 ms stagger the exit after the details leave.
        nameReverseAnimation.setStartOffset(150);
        
        heartReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        
        heartReverseAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {}                                                                                                                                                                                                                                               
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {
     	   }
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
     		   // Hides whichever score display is showing: the two hearts during the test, or the
     		   // total once the result is shown.
     		   if(result1R.getVisibility() == View.VISIBLE){
    			  result1R.setVisibility(View.INVISIBLE);
         		  result2R.setVisibility(View.INVISIBLE);
        		}else{
        			finalResultR.setVisibility(View.INVISIBLE);        			
        		}
     		   
     		   // Cleared so the onPause caused by finish() does not stop the music, which carries
     		   // on into the next screen.
     		   isPause = false;
     		   	if(screan == 1){
	     	   		Intent i = new Intent(LoveTestQuestionActivity.this, LoveTestActivity.class);
	     	   		startActivity(i);
     		   	}
     		   overridePendingTransition(R.anim.hold, R.anim.hold);
     		   finish();
     	   }
        });
        
        // The end of this animation finishes the activity, so anything that must happen before
        // leaving belongs before finish() in this callback.
        heartReverseAnimation.setStartOffset(300);
        
        
        //create animation
        headerReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        
        headerReverseAnimation.setAnimationListener(new AnimationListener() {    
     	   @Override
     	   public void onAnimationStart(Animation animation) {}                                                                                                                                                                                                                                                
     	   @Override
     	   public void onAnimationRepeat(Animation animation) {}
     	   @Override
     	   public void onAnimationEnd(Animation animation) {
            headerT.setVisibility(View.INVISIBLE);
     	   }
        });
        
        headerReverseAnimation.setStartOffset(450);
                
        shareI.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Hides the result hearts before the share dialog opens.
				result1R.setVisibility(View.INVISIBLE);
       		 	result2R.setVisibility(View.INVISIBLE);
				
				final String name1 = extras.getString("firstName1");
				final String name2 = extras.getString("firstName2");
				
                final AlertDialog.Builder builder = new AlertDialog.Builder(LoveTestQuestionActivity.this);
                builder.setTitle("Share");
                
                final CharSequence[] entrylist = {"Facebook", "Other"};              
                // -1 leaves neither choice preselected.
                final int checked = -1;
                
                builder.setSingleChoiceItems(entrylist, checked, new DialogInterface.OnClickListener() {
	                   @Override
	                   public void onClick(DialogInterface dialog, int item) {                           
	                	   // Recorded so onResume keeps back and try-again enabled after returning
	                	   // from the share target.
	                	   share = true;   
	                	   if(item == 1){
	                		   Intent sendIntent = new Intent(Intent.ACTION_SEND); 
		                	   sendIntent.setType("text/plain"); 
		                	   sendIntent.putExtra(Intent.EXTRA_TITLE, "Love Calculator: Couple Test");
		                	   // Shares both names and the current question text, which by then
		                	   // holds the result info, for example "A + B - Couple Test - "
		                	   // followed by two line breaks and the result.
		                	   sendIntent.putExtra(Intent.EXTRA_TEXT, name1+" + "+ name2+" - Couple Test - \r\n" + "\r\n"+questionT.getText().toString());
		                       startActivityForResult(Intent.createChooser(sendIntent, "Share"),REQUEST_SHARE);      
	                	   }else if(item == 0){
	                		   // The Facebook dialog is used when the installed app supports it;
	                		   // its pending call is handed to uiHelper so the result can be
	                		   // routed in onActivityResult.
	                		   if (FacebookDialog.canPresentShareDialog(getApplicationContext(), 
	                					FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
	                				// Publish the post using the Share Dialog
	                			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(LoveTestQuestionActivity.this)
	                					.setLink(getString(R.string.postOnWallLink))
	                					.setName(name1+" + "+ name2+" - Couple Test - \r\n" + "\r\n"+questionT.getText().toString())
	                					.setPicture(getString(R.string.postOnWallPicture))
	                					.setRequestCode(REQUEST_SHARE)
	                					.build();
	                			uiHelper.trackPendingDialogCall(shareDialog.present());
	                			} else {
	                				// Without a usable Facebook app, opens its store listing
	                				// through the market: scheme, still using REQUEST_SHARE so the
	                				// return shows the share interstitial.
	                				Intent i = new Intent(Intent.ACTION_VIEW);
	                				i.setData(Uri.parse("market://details?id=com.facebook.katana"));
	                				startActivityForResult(i, REQUEST_SHARE);
	                			}
	                	   }
	                	   dialog.dismiss();
	                   }
                });

                final AlertDialog alert = builder.create();
                alert.show();
			}
		});
        
        tryAgainR.setOnClickListener(new OnClickListener() {				
  			@Override
  			public void onClick(View v) {	
  				// Same guard as onBackPressed; screan is set to 1 so the heart reverse animation
  				// opens LoveTestActivity before finishing.
  				if(!clikOnBack){
	    			screan = 1;
	    			UIAplication.action++;
	    			clikOnBack = true;
	    			exitScrean();    			
  				}
  			}
        });
                
 	}
	
	/**
	 * Scores one answer for the player whose turn it is, moves the turn pointer and shows the next
	 * question. For example, player one's yes on the first question sets numberOfQuestion to 1,
	 * person1 to 1, shows "1" and question index 1, and moves the pointer to player two. The
	 * question list must hold at least twenty items, since indices 0 to 19 are read.
	 */
	public void setAnswer(boolean ans) {
		numberOfQuestion++;
		if(firstPerson){
			if(ans){
				person1++;
				// Correct and wrong answers play different sounds, each only when the sound
				// preference, on by default, is set.
				if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){				
					UIAplication.snd.play(UIAplication.tacan_odgovor);				
				}
				result1R.startAnimation(trueAnswerAnimation);
			}else{
				if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){	
					UIAplication.snd.play(UIAplication.netacan_odgovor);	
				}
			}
			// The score is redrawn even on a no, so the display always matches person1.
			result1T.setText(String.valueOf(person1));			
			firstPerson = false;
			
			pointer1I.setVisibility(View.GONE);
			pointer2I.setVisibility(View.VISIBLE);
		}else{
			if(ans){
				person2++;
				if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){					
					UIAplication.snd.play(UIAplication.tacan_odgovor);												
				}
				result2R.startAnimation(trueAnswerAnimation);
			}else{
				if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){	
					UIAplication.snd.play(UIAplication.netacan_odgovor);					
				}
			}
			firstPerson = true;
			result2T.setText(String.valueOf(person2));			

			pointer1I.setVisibility(View.VISIBLE);
			pointer2I.setVisibility(View.GONE);
		}
		// The next question is shown only while the test goes on; after the twentieth answer the
		// result replaces the question.
		if(numberOfQuestion < 20)
		questionT.setText(UIAplication.ltp.lovetestdata.get(numberOfQuestion).question);
		// The twentieth answer is always player two's tenth. It starts the end animations,
		// detaches the buttons, hides both pointers and fades out the question area, whose end
		// callback shows the result.
		if(numberOfQuestion == 20){
			result1R.startAnimation(finishOneLeftAnimation);
			result2R.startAnimation(finishOneRightAnimation);
			yesR.setOnClickListener(null);
			noR.setOnClickListener(null);
			pointer2I.setVisibility(View.GONE);
			pointer1I.setVisibility(View.GONE);
			
			yesR.startAnimation(fadeAnimaton);
    		noR.startAnimation(fadeAnimaton);  			
    		questionT.startAnimation(fadeAnimaton);    
		}
	}
	
	/**
	 * Entry animations wait for window focus so the views are laid out; the startAnimation flag
	 * stops them repeating when focus returns after a dialog or a share.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
	    if (hasFocus && startAnimation) {
	    	startAnimation = false;
	    	headerT.setVisibility(View.VISIBLE);
	    	headerT.startAnimation(headerAnimation);
	    	result1R.startAnimation(heartAnimation);
	    	result2R.startAnimation(heartAnimation);
	    	name1R.startAnimation(nameAnimation);
	    	name2R.startAnimation(nameAnimation);
	    	detailsTextR.startAnimation(detailsAnimation);
	    }
	    super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public void onBackPressed() {
		// Ignored while clikOnBack is set, so during the test, or after an exit has begun, back
		// does nothing; screan 0 means the activity just finishes.
		if(!clikOnBack){
			UIAplication.action++;
			isPause = false;
			screan = 0;
			clikOnBack = true;
			exitScrean();    			
		}
	}
	 
	/**
	 * Plays the exit sound if enabled, then starts the reverse animations; the heart reverse
	 * animation runs on the two hearts while they are visible, else on the total, and its end
	 * finishes the activity.
	 */
	public void exitScrean(){
		if(UIAplication.mPrefs.getBoolean("sound_"+(getPackageName()), true)){
			UIAplication.snd.play(UIAplication.menuExit);
		}	
		
		pointer1I.setVisibility(View.INVISIBLE);
		pointer2I.setVisibility(View.INVISIBLE);
		
    	detailsTextR.startAnimation(detailsReverseAnimation);
    	name1R.startAnimation(nameReverseAnimation);
    	name2R.startAnimation(nameReverseAnimation);
    	if(result1R.getVisibility() == View.VISIBLE){
    		result1R.startAnimation(heartReverseAnimation);
    		result2R.startAnimation(heartReverseAnimation);
    	}else{
    		finalResultR.startAnimation(heartReverseAnimation);
    	}       	    		
    	headerT.startAnimation(headerReverseAnimation);
    }
    
    /**
     * Runs after onCreate and after every return from a share target or ad, so it resets the back
     * guard and isPause each time.
     */
    protected void onResume() {
		super.onResume();
		this.uiHelper.onResume();	
		AdHelper.getInstance(this).onResume(true);
	    // Before the result or any share, exits stay blocked; afterwards they stay allowed.
	    if(share || add){
	    	clikOnBack = false;
	    }else{
	    	clikOnBack = true;
	    }
	    
	    isPause = true;		
	    // Music restarts only when nothing is playing and the music preference (default on) is
	    // set. The old MediaPlayer is released and a fresh one created because onPause stops the
	    // old one, and a stopped player cannot start again without being prepared.
	    if(!UIAplication.mediaPlayer.isPlaying()){
       	if(UIAplication.mPrefs.getBoolean("music_"+(getPackageName()), true)){
       		UIAplication.mediaPlayer.release();
       		UIAplication.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.love_calc);
       		UIAplication.mediaPlayer.setLooping(true);
       		UIAplication.mediaPlayer.setVolume(100,100);
       		UIAplication.mediaPlayer.start();
		    }
	    }
		    
	}

	/**
	 * Stops the shared music only when leaving by some other means; exits clear isPause first so
	 * the music keeps playing into the next screen.
	 */
	protected void onPause() {
		this.uiHelper.onPause();		
		if(isPause){
			UIAplication.mediaPlayer.stop();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		AdHelper.getInstance(this).onStop();
	    super.onStop();
	}
		
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any return from either share path shows the share interstitial, whatever the result
    	// code.
    	if(requestCode == REQUEST_SHARE){
    		AdHelper.getInstance(this).showInterstitalForActionName("onShare");
	    }
	    // Passed to uiHelper so a Facebook dialog result is completed; success and error are both
	    // ignored.
	    this.uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(PendingCall pendingCall, Exception error, Bundle data) {}
	            @Override
	            public void onComplete(PendingCall pendingCall, Bundle data) {}
	        });      
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // The lifecycle helper must receive each of these callbacks to keep its pending dialog
	    // call across recreation.
	    this.uiHelper.onSaveInstanceState(outState);       
	}
	
	public void onDestroy() {
        uiHelper.onDestroy();
        super.onDestroy();
	}

 
}
