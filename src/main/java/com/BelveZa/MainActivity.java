/*
 * Runs the app's home menu: on a fresh launch a splash covers the screen for about four seconds,
 * then the header, two menu tiles and the footer controls are revealed by staggered entry
 * animations. Each entry animation's start listener turns its view visible, so items appear one
 * after another instead of sitting visible during their start delay. Touching any of the four
 * controls stores a target in screen and starts reverse animations on every group, and the end
 * listener of the calculator group's reverse animation opens the activity that screen selects. The
 * flags isPause and finish link the lifecycle callbacks: onPause stops the shared music unless a
 * child screen is being opened, and onResume restarts the music if needed and replays the entry
 * animations after any pause or recreation.
 */
package com.BelveZa;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.helper.AdHelper;
import com.helper.AutoResizeTextView;
import com.helper.Fonts;

public class MainActivity extends Activity {

    AutoResizeTextView nameOne, nameTwo;
    LinearLayout namesHeartL;
    Animation headerAnimation, calculatorFadeAnimation, challangeFadeAnimation;
    Animation calculatorAnimation, challangeAnimation;
    Animation footerAnimation, footerReverseAnimation, challangeReverseAnimation, calculatorReverseAnimation, homeReverseAnimation;
    /**
     * Base start delay in milliseconds, set to 500 in onCreate. The entry animations add to it:
     * header and tile fades start at 500, calculator icon at 700, challenge icon at 900 and footer
     * at 1100.
     */
    int headerStart = 0;
    // which screen to open once the exit animation ends
    int screen = 0;
    TextView headerT, calculatorT, challangeT, tenderWordsT;
    ImageView calculatorI, challangeI, settingsI;
    RelativeLayout headerR, callculatorR, challengeR, tenderWordsButtonR;
    Fonts font;
    Bundle savedInstance;
    /**
     * isPause stays true except while opening a child screen, so leaving the app any other way
     * stops the music. finish is set on every pause and on a recreation from saved state, so
     * the next resume replays the entry animations.
     */
    boolean isPause = true, finish = false;

    /**
     * Called only on a fresh launch. It blocks taps on the splash, fades it out, and only then
     * starts the menu's entry animations, so the menu stays hidden until the fade finishes.
     */
    private void initLoading() {
        // A click listener on the splash consumes taps, so the menu controls under it cannot be
        // hit while it is showing.
        findViewById(R.id.splash).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //ignore the click
            }
        });
        // Waits 3000 ms and then fades over 1000 ms, so the end listener runs about four seconds
        // after the splash starts.
        findViewById(R.id.splash).animate().alpha(0f).setDuration(1000).setStartDelay(3000).setListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {

            }

            public void onAnimationEnd(Animator animation) {

                // show start interstitial
                AdHelper.getInstance(MainActivity.this).showStartInterstitial();

                // add banner ad
                AdHelper.getInstance(MainActivity.this).addBanner((RelativeLayout) findViewById(R.id.rlAdViewHolder));
                // GONE removes the splash from layout. At alpha 0 it would still be present and
                // still take taps, because of the listener set above.
                findViewById(R.id.splash).setVisibility(View.GONE);

                // now start animation
                startAnimations();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load inline view

        setContentView(R.layout.activity_main);

        // load start interstitial
        AdHelper.getInstance(this).loadStartInterstitial();

        savedInstance = savedInstanceState;

        // The splash and the ads run only on a fresh launch. When the activity is recreated from
        // saved state the splash is hidden at once and onResume runs the entry animations.
        if (null == savedInstanceState) {
            initLoading();
        } else {
            findViewById(R.id.splash).setVisibility(View.GONE);
            // No splash end listener will run on this path, so setting finish makes the onResume
            // that follows onCreate call startAnimations instead.
            finish = true;
        }

        font = new Fonts(MainActivity.this);
        // This must be assigned before the setStartOffset calls below, because each call takes the
        // value at the moment it runs. Moving this line lower would leave every entry delay at its
        // 0 base.
        headerStart = 500;
        nameOne = (AutoResizeTextView) findViewById(R.id.nameOne);
        nameTwo = (AutoResizeTextView) findViewById(R.id.nameTwo);
        nameOne.setTypeface(font.fontNames);
        nameTwo.setTypeface(font.fontNames);
        namesHeartL = (LinearLayout) findViewById(R.id.namesHeartL);
        // The names row, icons, tiles, header and footer start INVISIBLE, and only the start
        // listeners of their entry animations make them visible again.
        namesHeartL.setVisibility(View.INVISIBLE);
        tenderWordsT = (TextView) findViewById(R.id.tenderWordsT);
        tenderWordsT.setTypeface(font.fontG);
        calculatorI = (ImageView) findViewById(R.id.calculatorI);
        calculatorI.setVisibility(View.INVISIBLE);
        challangeI = (ImageView) findViewById(R.id.challangeI);
        challangeI.setVisibility(View.INVISIBLE);
        headerR = (RelativeLayout) findViewById(R.id.headerR);
        callculatorR = (RelativeLayout) findViewById(R.id.calculatorR);
        callculatorR.setVisibility(View.INVISIBLE);
        challengeR = (RelativeLayout) findViewById(R.id.chalengeR);
        challengeR.setVisibility(View.INVISIBLE);

        headerT = (TextView) findViewById(R.id.headerT);
        headerT.setVisibility(View.INVISIBLE);

        calculatorT = (TextView) findViewById(R.id.calculatorT);
        challangeT = (TextView) findViewById(R.id.challengeT);

        calculatorT.setTypeface(font.fontG);
        challangeT.setTypeface(font.fontG);
        headerT.setTypeface(font.fontG);

        settingsI = (ImageView) findViewById(R.id.settingsI);
        settingsI.setVisibility(View.INVISIBLE);
        tenderWordsButtonR = (RelativeLayout) findViewById(R.id.tenderWordsButtonR);
        tenderWordsButtonR.setVisibility(View.INVISIBLE);

        // The view is made visible in onAnimationStart, which runs after the start offset. The
        // header therefore appears at 500 ms rather than at once.
        headerAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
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

        // The tile containers fade in at the base delay, while their icons slide in 200 and 400 ms
        // later.
        calculatorFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        calculatorFadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                callculatorR.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        calculatorFadeAnimation.setStartOffset(headerStart);

        challangeFadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade);
        challangeFadeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                challengeR.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        challangeFadeAnimation.setStartOffset(headerStart);

        calculatorAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        calculatorAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The sound flag is read under "sound_" plus the package name and counts as on
                // when it has not been saved. Only the calculator entry animation plays the start
                // sound, so each entry run plays it once.
                if (UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true))
                    UIAplication.snd.play(UIAplication.menuStart);

                calculatorI.setVisibility(View.VISIBLE);
                callculatorR.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        // 500 + 200 gives 700 ms.
        calculatorAnimation.setStartOffset(headerStart + 200);

        challangeAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        challangeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                challangeI.setVisibility(View.VISIBLE);
                challengeR.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        // 500 + 400 gives 900 ms.
        challangeAnimation.setStartOffset(headerStart + 400);

        footerAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        // One instance is shared by the footer button, the settings icon and the names row. Its
        // start listener reveals all three itself.
        footerAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                tenderWordsButtonR.setVisibility(View.VISIBLE);
                // The names row appears only when a first name has been saved. startAnimations and
                // each touch handler make the same check, and they must stay in agreement.
                if (UIAplication.mPrefs.getString("firstName1", null) != null) {
                    namesHeartL.setVisibility(View.VISIBLE);
                }
                settingsI.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        footerAnimation.setStartOffset(headerStart + 600);

        // This shared exit animation for the footer views plays the exit sound under the same
        // sound flag. When it ends it hides all three footer views, so they stay hidden until the
        // next entry run.
        footerReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        footerReverseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (UIAplication.mPrefs.getBoolean("sound_" + getPackageName(), true))
                    UIAplication.snd.play(UIAplication.menuExit);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tenderWordsButtonR.setVisibility(View.INVISIBLE);
                settingsI.setVisibility(View.INVISIBLE);
                namesHeartL.setVisibility(View.INVISIBLE);
            }
        });

        challangeReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        challangeReverseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                challengeR.setVisibility(View.INVISIBLE);
            }
        });
        // The exit offsets are staggered: the challenge tile leaves at 150 ms, the calculator tile
        // at 300 ms and the header at 450 ms.
        challangeReverseAnimation.setStartOffset(150);

        calculatorReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        calculatorReverseAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callculatorR.setVisibility(View.INVISIBLE);

                // Clearing isPause means the onPause caused by the child activity leaves the music
                // playing. onResume sets it back to true.
                isPause = false;

                // open activity
                Intent i = null;
                // The screen value chosen by the last touch picks the target. For example,
                // settings sets 3, which opens SettingsActivity.
                if (screen == 0) {
                    i = new Intent(MainActivity.this, CalculatorActivity.class);
                } else if (screen == 1) {
                    i = new Intent(MainActivity.this, LoveTestActivity.class);
                } else if (screen == 2) {
                    i = new Intent(MainActivity.this, LoveWordsActivity.class);
                } else if (screen == 3) {
                    i = new Intent(MainActivity.this, SettingsActivity.class);
                }
                startActivity(i);
                // The hold animation is passed for both enter and exit, so the menu's own exit
                // animation stands in for the system window transition.
                overridePendingTransition(R.anim.hold, R.anim.hold);
            }
        });
        calculatorReverseAnimation.setStartOffset(300);

        homeReverseAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_reverse);
        homeReverseAnimation.setAnimationListener(new Animation.AnimationListener() {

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
        homeReverseAnimation.setStartOffset(450);

        // These press animations are shared by all four controls. Fill-after keeps the pressed
        // look after the animation ends.
        final Animation clickDownAnimation = AnimationUtils.loadAnimation(this, R.anim.click_down);
        clickDownAnimation.setFillAfter(true);
        final Animation clickUpAnimation = AnimationUtils.loadAnimation(this, R.anim.click_up);
        clickDownAnimation.setFillAfter(true);

        calculatorI.setOnTouchListener(new View.OnTouchListener() {

            // Returning true on ACTION_DOWN is what makes the later ACTION_UP arrive here. Other
            // actions, such as move or cancel, return false and start no exit.
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        calculatorI.startAnimation(clickDownAnimation);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {

                        // screen is set first, because the exit animations started below end by
                        // reading it.
                        screen = 0;
                        calculatorI.startAnimation(clickUpAnimation);
                        tenderWordsButtonR.startAnimation(footerReverseAnimation);
                        if (UIAplication.mPrefs.getString("firstName1", null) != null) {
                            namesHeartL.startAnimation(footerReverseAnimation);
                        }
                        settingsI.startAnimation(footerReverseAnimation);
                        challengeR.startAnimation(challangeReverseAnimation);
                        callculatorR.startAnimation(calculatorReverseAnimation);
                        // The header gets homeReverseAnimation, whose end listener hides it.
                        headerT.startAnimation(homeReverseAnimation);
                        return true;
                    }
                }
                return false;
            }
        });
        challangeI.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        challangeI.startAnimation(clickDownAnimation);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        screen = 1;
                        challangeI.startAnimation(clickUpAnimation);
                        tenderWordsButtonR.startAnimation(footerReverseAnimation);
                        if (UIAplication.mPrefs.getString("firstName1", null) != null) {
                            namesHeartL.startAnimation(footerReverseAnimation);
                        }
                        settingsI.startAnimation(footerReverseAnimation);
                        challengeR.startAnimation(challangeReverseAnimation);
                        callculatorR.startAnimation(calculatorReverseAnimation);
                        headerT.startAnimation(homeReverseAnimation);
                        return true;
                    }
                }
                return false;
            }
        });

        tenderWordsButtonR.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        tenderWordsButtonR.startAnimation(clickDownAnimation);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        screen = 2;
                        tenderWordsButtonR.startAnimation(clickUpAnimation);
                        // The press-release animation and the exit animation target the same view.
                        // startAnimation replaces the animation a view is running, so the exit
                        // animation is the one that plays.
                        tenderWordsButtonR.startAnimation(footerReverseAnimation);
                        if (UIAplication.mPrefs.getString("firstName1", null) != null) {
                            namesHeartL.startAnimation(footerReverseAnimation);
                        }
                        settingsI.startAnimation(footerReverseAnimation);
                        challengeR.startAnimation(challangeReverseAnimation);
                        callculatorR.startAnimation(calculatorReverseAnimation);
                        headerT.startAnimation(homeReverseAnimation);
                        return true;
                    }
                }
                return false;
            }
        });
        // The settings control starts the same exit sequence as the others, with screen set to 3.
        settingsI.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        settingsI.startAnimation(clickDownAnimation);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        screen = 3;
                        settingsI.startAnimation(clickUpAnimation);
                        tenderWordsButtonR.startAnimation(footerReverseAnimation);
                        if (UIAplication.mPrefs.getString("firstName1", null) != null) {
                            namesHeartL.startAnimation(footerReverseAnimation);
                        }
                        // As with the footer button, footerReverseAnimation replaces the
                        // clickUpAnimation started two lines earlier.
                        settingsI.startAnimation(footerReverseAnimation);
                        challengeR.startAnimation(challangeReverseAnimation);
                        callculatorR.startAnimation(calculatorReverseAnimation);
                        headerT.startAnimation(homeReverseAnimation);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Called when the splash fade ends, or from onResume when finish is set. The start offsets set
     * in onCreate provide the staggering, so every animation is started in the same pass.
     */
    public void startAnimations()

    {
        callculatorR.startAnimation(calculatorFadeAnimation);
        challengeR.startAnimation(challangeFadeAnimation);
        // The header is made visible directly, and the header animation's start listener sets it
        // visible again.
        headerT.setVisibility(View.VISIBLE);
        headerT.startAnimation(headerAnimation);
        calculatorI.startAnimation(calculatorAnimation);
        challangeI.startAnimation(challangeAnimation);
        tenderWordsButtonR.startAnimation(footerAnimation);
        // The names text is loaded from firstName1 and firstName2 before the row is animated. The
        // row is shown only when firstName1 exists.
        if (UIAplication.mPrefs.getString("firstName1", null) != null) {
            nameOne.setText(UIAplication.mPrefs.getString("firstName1", null));
            nameTwo.setText(UIAplication.mPrefs.getString("firstName2", null));
            namesHeartL.startAnimation(footerAnimation);
        }
        settingsI.startAnimation(footerAnimation);
    }

    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Pausing for any reason other than opening a child screen stops the shared music. finish is
     * set so the next resume runs the entry animations again, because the exit animations left the
     * menu hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isPause) {
            UIAplication.mediaPlayer.stop();
        }
        finish = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // call onResume
        AdHelper.getInstance(this).onResume(false);

        isPause = true;

        // The music restarts only when it is not playing and the music flag, under "music_" plus
        // the package name, is on or was never saved. A stopped MediaPlayer cannot start again
        // without being prepared, so the old player is released and a new looping player is
        // created.
        if (!UIAplication.mediaPlayer.isPlaying() && UIAplication.mPrefs.getBoolean("music_" + getPackageName(), true)) {
            UIAplication.mediaPlayer.release();
            UIAplication.mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.love_calc);
            UIAplication.mediaPlayer.setLooping(true);
            UIAplication.mediaPlayer.setVolume(100, 100);
            UIAplication.mediaPlayer.start();
        }

        // finish is cleared after the replay. A fresh launch reaches here with finish false, so
        // the entry animations are left to the splash end listener.
        if (finish) {
            startAnimations();
            finish = false;
        }
    }

    /**
     * super is not called, so pressing back does not finish the activity here. Handling the exit
     * is left to AdHelper's exit interstitial call.
     */
    @Override
    public void onBackPressed() {
        // ad code
        AdHelper.getInstance(this).showAppExitInterstitial();
    }

    /**
     * AdHelper is notified before super.onStop runs.
     */
    @Override
    protected void onStop() {
        // on stop
        AdHelper.getInstance(MainActivity.this).onStop();
        super.onStop();
    }
}
