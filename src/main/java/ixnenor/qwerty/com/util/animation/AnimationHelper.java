/*
 * Static helpers that build Android property animators and view animations for rotating, scaling,
 * sliding, fading and counting views. Some methods start what they build, such as scanBtnPressed,
 * initAnimation, rotateAndFill, rotateAndFadeOut, animatingTvDomains and setupAnimation. Others
 * return an unstarted animator for the caller to start or to combine in an AnimatorSet, as
 * scaleViewLinear and antiminingFinishAnimation do with the slide helpers. The class keeps no
 * state beyond constants. The slide builders read a view's current translation and height when
 * called, so they should run after layout and after any earlier slide has finished.
 */
package ixnenor.qwerty.com.util.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

/**
 * Holds no instance state; every member is static, and the durations below are in milliseconds.
 */
public class AnimationHelper {

    private static final int REPEAT_COUNT = 2;
    private static final long JUMP_TV = 500;

    public static final long ROTATE_CIRCLE = 2_000;
    public static final long SCALE_DURATION = 150;
    public static final long SCALE_DURATION_ANTIMINING = 500;
    public static final long SCALE_DURATION_SCAN = 750;
    private static final long ROTATE_HOME_CIRCLE = 2000;
    public static final long FILL_BAR_DURATION = 1200;
    public static final long ROTATE_AND_FIL = 1500;

    public static final int PROGRESS_ACCURACY = 2;

    /**
     * Spins the view two full turns (720 degrees) over ROTATE_CIRCLE while a silent value animator
     * runs beside it; only the value animator carries the caller's listener.
     */
    public static void scanBtnPressed(View view, Animator.AnimatorListener animatorListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0, (360f * 2f));
        objectAnimator.setDuration(ROTATE_CIRCLE);
        objectAnimator.setInterpolator(new AccelerateInterpolator());

        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 360f * 2f);
        // At 90 percent, 2000 ms becomes 1800 ms, so the listener's end callback fires about 200
        // ms before the accelerating spin finishes.
        progressAnimator.setDuration((long)(ROTATE_CIRCLE * 0.9));

        progressAnimator.addListener(animatorListener);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(progressAnimator, objectAnimator);
        animatorSet.start();
    }


    public static void initAnimation(View view) {
        // From -90 to 270 is one full turn, so each infinite cycle starts and ends a quarter turn
        // back with no visible jump; passing null views means no repeat counter is attached.
        ObjectAnimator loop = rotateInfinityRepeat(view, ValueAnimator.INFINITE,
                -90, 360 - 90, ROTATE_HOME_CIRCLE, null, null);
        loop.setInterpolator(new LinearInterpolator());
        loop.start();
    }

    /**
     * Returns an unstarted set in which each circle turns once per 2000 ms forever, with the
     * middle circle turning the other way.
     */
    public static Animator rotateCircles(View circle1, View circle2, View circle3) {

        ObjectAnimator theGreatestCircle = ObjectAnimator.ofFloat(circle1, View.ROTATION, 0, 360);
        ObjectAnimator middleCircle = ObjectAnimator.ofFloat(circle2, View.ROTATION, 0, -360);
        ObjectAnimator theLittlestCircle = ObjectAnimator.ofFloat(circle3, View.ROTATION, 0, 360);

        theGreatestCircle.setRepeatCount(ValueAnimator.INFINITE);
        middleCircle.setRepeatCount(ValueAnimator.INFINITE);
        theLittlestCircle.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet collection = new AnimatorSet();
        // The set's interpolator and duration are passed on to every child, so all three turn at a
        // steady, identical speed.
        collection.setInterpolator(new LinearInterpolator());

        collection.playTogether(theGreatestCircle, middleCircle, theLittlestCircle);
        collection.setDuration(2_000);
        return collection;
    }


    /**
     * Rotates around a pivot near the view's bottom-right corner, at 99 percent of its width and
     * 81 percent of its height, and attaches the animation to the view.
     */
    public static Animation rotatePivot(View view) {

        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.99f,
                Animation.RELATIVE_TO_SELF, 0.81f);
        rotateAnimation.setDuration(700);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        view.setAnimation(rotateAnimation);

        // A repeat count of REPEAT_COUNT - 1 = 1 plays the turn twice, taking 2 × 700 = 1400 ms;
        // fill-after keeps the last frame in place.
        rotateAnimation.setRepeatCount(REPEAT_COUNT - 1);

        return rotateAnimation;
    }

    /**
     * Starts the pivot spin and, alongside it, counts the TextView up from accomplished to 100
     * over ROTATE_AND_FIL; the counter animator is returned so callers can listen for its end.
     */
    public static Animator rotateAndFill(View view, final TextView tvPercents, int accomplished) {

        Animation animation = rotatePivot(view);
        animation.start();


        // For example, accomplished = 40 gives 60 steps over 1500 ms, about one step every 25 ms
        // under the linear interpolator.
        ValueAnimator va = ValueAnimator.ofInt(accomplished, 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int acc = (int) valueAnimator.getAnimatedValue();
                tvPercents.setText(acc + "");
            }
        });

        va.setDuration(ROTATE_AND_FIL);
        va.setInterpolator(new LinearInterpolator());
        va.start();

        return va;
    }


    /**
     * duration is in milliseconds, for the spin and the shrink to zero scale.
     */
    public static Animator rotateAndFadeOut(View view, long duration) {
        // Rotation and both scale axes share the set's duration, so the view makes one full turn
        // while shrinking to nothing, and the set starts at once.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 360);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1, 0);

        AnimatorSet rotateAnimatorSet = new AnimatorSet();

        rotateAnimatorSet.playTogether(rotation, scaleX, scaleY);
        rotateAnimatorSet.setDuration(duration).start();

        return rotateAnimatorSet;
    }


    /**
     * Returns an unstarted animator that writes each integer from min to max into tv; the
     * accelerate-decelerate curve makes the numbers change slowly at both ends and fast in the
     * middle.
     */
    public static ValueAnimator fillTextViewTps(long duration, final TextView tv, @IntRange(from = 0, to = 100) int min, @IntRange(from = 0, to = 100) int max) {

        ValueAnimator tpsValueAnimator = ValueAnimator.ofInt(min, max).setDuration(duration);
        tpsValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        tpsValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int tpsPercents = (int) valueAnimator.getAnimatedValue();
                tv.setText(tpsPercents + "");
            }
        });

        return tpsValueAnimator;
    }



    /**
     * Returns an unstarted, uniform scale from from to to over SCALE_DURATION (150 ms), with a
     * bounce near the end.
     */
    public static Animator scaleView( final View view, float from, float to) {

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to);

        AnimatorSet animatorScaleSet = new AnimatorSet();
        animatorScaleSet.setInterpolator(new BounceInterpolator());

        animatorScaleSet.playTogether(animatorScaleX, animatorScaleY);
        animatorScaleSet.setDuration(SCALE_DURATION);

        return animatorScaleSet;
    }


    /**
     * Scales toBeVisible while sliding the three views up by its height, then shows tvScan once
     * the whole set ends.
     */
    public static Animator scaleViewLinear(View toBeVisible , final View slideUp1, final View slideUp2, View slideUp3, float from, float to, final View tvScan) {

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(toBeVisible, View.SCALE_X, from, to);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(toBeVisible, View.SCALE_Y, from, to);

        AnimatorSet animatorScaleSet = new AnimatorSet();
        animatorScaleSet.setInterpolator(new LinearInterpolator());

        // The slide distance is read from getHeight now; if toBeVisible is not laid out yet it is
        // 0, and the three views do not move.
        animatorScaleSet.playTogether(animatorScaleX, animatorScaleY, slideUp(slideUp2, toBeVisible.getHeight(), SCALE_DURATION_SCAN),
                slideUp(slideUp3, toBeVisible.getHeight(), SCALE_DURATION_SCAN), slideUp(slideUp1, toBeVisible.getHeight(), SCALE_DURATION_SCAN));
        animatorScaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                tvScan.setVisibility(View.VISIBLE);
            }
        });

        // Setting the set's duration after playTogether overrides every child's duration, so all
        // five animators run for exactly SCALE_DURATION_SCAN.
        animatorScaleSet.setDuration(SCALE_DURATION_SCAN);

        return animatorScaleSet;
    }


    /**
     * Mirrors scaleViewLinear for the finish screen: toBeVisible scales while slideDown1 drops by
     * toBeVisible's height, all over SCALE_DURATION_ANTIMINING, linearly, and unstarted.
     */
    public static Animator antiminingFinishAnimation(View toBeVisible, float from, float to, final View slideDown1) {

        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(toBeVisible, View.SCALE_X, from, to);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(toBeVisible, View.SCALE_Y, from, to);

        AnimatorSet animatorScaleSet = new AnimatorSet();
        animatorScaleSet.setInterpolator(new LinearInterpolator());

        Animator slideDown = slideDown(slideDown1, toBeVisible.getHeight(), SCALE_DURATION_ANTIMINING);
        animatorScaleSet.playTogether(animatorScaleX, animatorScaleY, slideDown );
        animatorScaleSet.setDuration(SCALE_DURATION_ANTIMINING);

        return animatorScaleSet;
    }



    /**
     * Moves the view up by height and back under REVERSE mode; for example, repeat = 1 goes up
     * then down and ends where it began after 2 × duration, while an even repeat ends at the top.
     */
    public static Animator slideUpDown(final View jumpingView, int height, long duration, int repeat) {

        ObjectAnimator slideUpAnimator;

        slideUpAnimator = ObjectAnimator.ofFloat(jumpingView, View.TRANSLATION_Y, jumpingView.getTranslationY(), jumpingView.getTranslationY() - height);
        slideUpAnimator.setInterpolator(new DecelerateInterpolator());
        slideUpAnimator.setRepeatMode(ValueAnimator.REVERSE);


        slideUpAnimator.setRepeatCount(repeat);
        slideUpAnimator.setDuration(duration);

        return slideUpAnimator;
    }


    /**
     * Each slide helper starts from the translation the view has at call time, so building one
     * while another slide is still running fixes a starting point that is already out of date.
     */
    public static ObjectAnimator slideUp(View jumpingView, int height, long duration) {
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(jumpingView, View.TRANSLATION_Y, jumpingView.getTranslationY(), jumpingView.getTranslationY() - height);
        animatorUp.setDuration(duration);
        animatorUp.setInterpolator(new LinearInterpolator());
        return animatorUp;
    }


    public static ObjectAnimator slideUpBounce(View jumpingView, int height, long duration) {

        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(jumpingView, View.TRANSLATION_Y, jumpingView.getTranslationY(), jumpingView.getTranslationY() - height);
        animatorUp.setDuration(duration);

        animatorUp.setInterpolator(new BounceInterpolator());

        return  animatorUp;
    }


    /**
     * No interpolator is set, so the animator's default accelerate-decelerate timing applies,
     * unlike the linear slideUp.
     */
    public static ObjectAnimator slideDown(View jumpingView, int height, long duration) {
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(jumpingView, View.TRANSLATION_Y, jumpingView.getTranslationY(), jumpingView.getTranslationY() + height);
        animatorDown.setDuration(duration);

        return animatorDown;
    }



    /**
     * One turn every 600 ms forever; since 0 and 360 degrees look the same, each restart is
     * seamless, and the caller must start it.
     */
    public static ObjectAnimator rotateInfinity(View toBeRotate) {
        ObjectAnimator rotate360 = ObjectAnimator.ofFloat(toBeRotate, View.ROTATION,
                0, 360);
        rotate360.setDuration(600);
        rotate360.setRepeatCount(ValueAnimator.INFINITE);
        rotate360.setInterpolator(new LinearInterpolator());

        return rotate360;
    }



    /**
     * When tvCounter is given, each repeat shows how many repeats are left and hides imgConnect;
     * for example, repeat = 3 shows 2, then 1, then 0.
     */
    public static ObjectAnimator rotateInfinityRepeat(final View toBeRotate, final int repeat,
                                                      float fromAngle, float toAngle, long duration,
                                                      final TextView tvCounter, final ImageView imgConnect) {
        ObjectAnimator rotate360 = ObjectAnimator.ofFloat(toBeRotate, View.ROTATION,
                fromAngle, toAngle);
        rotate360.setDuration(duration);
        rotate360.setInterpolator(new LinearInterpolator());

        if (tvCounter != null) {

            // A one-element array lets the anonymous listener change the count, because a captured
            // local must be final.
            final int[] counter = {0};

            rotate360.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationRepeat(Animator animation) {
                    counter[0]++;
                    int remaining = repeat - counter[0];
                    tvCounter.setText(remaining + "");
                    tvCounter.setVisibility(View.VISIBLE);
                    imgConnect.setVisibility(View.GONE);
                }
            });
        }

        // With ValueAnimator.INFINITE (-1) the animation never ends; initAnimation uses this and
        // passes no counter.
        rotate360.setRepeatCount(repeat);

        return rotate360;
    }


    /**
     * Steps through the set's entries in the TextView, one index at a time, over duration; for
     * example, five domains give indices 0 to 4, each shown for about a fifth of the time.
     */
    public static void animatingTvDomains(final Set<String> domains, final TextView tv, long duration, AnimatorListenerAdapter listener) {
        ValueAnimator va = ValueAnimator.ofInt(0, domains.size() - 1);
        va.setInterpolator(new LinearInterpolator());

        // Copying to a list gives index access; the order is whatever order the set iterates in.
        final ArrayList<String> properDomain = new ArrayList<>(domains);
        va.addListener(listener);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int domainPosition = (int) valueAnimator.getAnimatedValue();
                String domainCurrent = properDomain.get(domainPosition);
                tv.setText(domainCurrent);
            }
        });

        va.setDuration(duration);
        va.start();
    }


    /**
     * Alpha runs between two whole-number values, such as 1 to 0; no duration is set, so the
     * animator's default of 300 ms per pass applies.
     */
    public static ObjectAnimator fadeOut(View fadingView, int from, int to, int repeatCount) {

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fadingView, View.ALPHA, from, to);
        fadeOut.setRepeatCount(repeatCount);
        fadeOut.setInterpolator(new LinearInterpolator());

        return fadeOut;
    }




    public static void setupAnimation(final TextView tvStartAnim, final View viewFlame, final View tvFinishAnim, final Animation.AnimationListener listener) {
        // Posting defers the work until after layout, so the screen positions and sizes read below
        // are real and not zero.
        tvStartAnim.post(new Runnable() {
            @Override
            public void run() {

                //--start coord

                int[] from_xy = new int[2];
                tvStartAnim.getLocationOnScreen(from_xy); //get position on screen

                int start_x = from_xy[0] + tvStartAnim.getWidth() / 2;
                // For example, a start view at screen (100, 800) that is 200 wide and 40 high
                // gives start (200, 790): its horizontal center, a quarter of its height above its
                // top.
                int start_y = from_xy[1] - tvStartAnim.getHeight() / 4; //offset

                //put on start coord
                viewFlame.setX(start_x);
                viewFlame.setY(start_y);

                viewFlame.setVisibility(View.VISIBLE);


                //--finish coord

                int[] to_xy = new int[2];
                tvFinishAnim.getLocationOnScreen(to_xy); //get position on screen

                // For example, a target at (600, 100) that is 80 wide and 40 high gives finish
                // (560, 40), so deltaX = 360 and deltaY = -750 relative to the start.
                int finish_x = to_xy[0] - tvFinishAnim.getWidth() / 2;
                double finish_y = to_xy[1] - tvFinishAnim.getHeight() * 1.5;


                // The path runs in offsets from the view's placed start position, which is why the
                // Bezier starts at 0, 0.
                final float deltaX =  finish_x - start_x;
                final float deltaY =  (float) (finish_y -  start_y);

                // curved path from start to finish with the given control offsets
                BezierTranslateAnimation bezierTranslateAnimation = new BezierTranslateAnimation(0, deltaX, 0, deltaY, deltaX, -200);

                bezierTranslateAnimation.setDuration(500);
                bezierTranslateAnimation.setAnimationListener(listener);

                // The shrink from full size to 40 percent lasts 500 ms, the same as the flight, so
                // both end together; only the flight notifies the listener.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.4f);

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (float) animation.getAnimatedValue();
                        viewFlame.setScaleY(scale);
                        viewFlame.setScaleX(scale);
                    }
                });

                valueAnimator.setDuration(500).start();

                viewFlame.startAnimation(bezierTranslateAnimation);
            }
        });
    }



}
