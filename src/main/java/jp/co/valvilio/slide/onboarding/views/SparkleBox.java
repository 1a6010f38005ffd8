/*
 * Scatters six star images, each randomly large or small, over the box and makes them twinkle by
 * scaling from 0 to 1 and back without end. The constructors add the images. startAnimations uses
 * the current width and height as random bounds, so it has to run after layout, and stopAnimations
 * cancels the running sets. The x and y scale animators each count their repeats. On every second
 * repeat, when the sparkle has just shrunk back to zero, each moves the sparkle to a new random x
 * or y, so the jump happens while it is invisible.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.util.AnimationUtils;

public class SparkleBox extends FrameLayout {
    /**
     * Number of star images created by addSparkles.
     */
    private static final int NUM_SPARKLES = 6;
    public ArrayList<ImageView> sparkles = new ArrayList<ImageView>();
    /**
     * Animator sets started by startAnimations, kept so stopAnimations can cancel them.
     */
    private final ArrayList<AnimatorSet> scalers = new ArrayList<AnimatorSet>();
    public Random random = new Random();
    /**
     * Captured when animations start so the repeat listeners keep using those bounds.
     */
    public int viewWidth, viewHeight;

    public SparkleBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        addSparkles();
    }

    public SparkleBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSparkles();
    }

    public final void addSparkles() {
        for (int i = 0; i < NUM_SPARKLES; ++i) {
            // A coin flip picks the large or small star for each sparkle.
            final int resID =
                    random.nextBoolean() ? R.drawable.ic_img_star_large
                            : R.drawable.ic_img_star_small;
            final ImageView sparkle = new ImageView(getContext());
            sparkle.setLayoutParams(
                    new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            sparkle.setImageDrawable(getResources().getDrawable(resID));
            sparkles.add(sparkle);
            addView(sparkle);
        }
    }

    public final void startAnimations() {
        // Random.nextInt needs a positive bound, so a zero width or height here, as before layout,
        // throws IllegalArgumentException.
        viewWidth = getWidth();
        viewHeight = getHeight();
        final int animDuration = 1000;
        final int timeRange = 1500;

        for (final ImageView sparkle : sparkles) {
            // Starts at zero scale so the sparkle stays hidden during its random start delay.
            sparkle.setScaleX(0.0f);
            sparkle.setScaleY(0.0f);

            // set location
            final float xPos = random.nextInt(viewWidth);
            final float yPos = random.nextInt(viewHeight);
            sparkle.setX(xPos);
            sparkle.setY(yPos);

            // Set X Scale animation
            final ObjectAnimator scalerAnimationX =
                    ObjectAnimator.ofFloat(sparkle, "scaleX", 0.0f, 1.0f);
            scalerAnimationX.setRepeatCount(ObjectAnimator.INFINITE);
            scalerAnimationX.setRepeatMode(ObjectAnimator.REVERSE);
            scalerAnimationX.addListener(new AnimationUtils.BaseAnimatorListener() {
                // Flips on each repeat; with REVERSE mode the first repeat follows the grow to 1
                // and the second follows the shrink back to 0.
                boolean toggled = false;

                @Override
                public final void onAnimationRepeat(final Animator animation) {
                    toggled = !toggled;
                    // Trace: repeat 1 sets toggled true at full size and nothing moves; repeat 2
                    // sets it false at zero size and x is moved.
                    if (!toggled) {
                        sparkle.setX(random.nextInt(viewWidth));
                    }
                }
            });

            // Set Y Scale animation
            final ObjectAnimator scalerAnimationY =
                    ObjectAnimator.ofFloat(sparkle, "scaleY", 0.0f, 1.0f);
            scalerAnimationY.setRepeatCount(ObjectAnimator.INFINITE);
            scalerAnimationY.setRepeatMode(ObjectAnimator.REVERSE);
            scalerAnimationY.addListener(new AnimationUtils.BaseAnimatorListener() {
                boolean toggled = false;
                @Override
                public final void onAnimationRepeat(final Animator animation) {
                    toggled = !toggled;
                    if (!toggled) {
                        sparkle.setY(random.nextInt(viewHeight));
                    }
                }
            });

            // Play both scale animations together
            final AnimatorSet scaler = new AnimatorSet();
            // Played together with one duration so x and y scale stay equal and the star grows
            // evenly.
            scaler.playTogether(scalerAnimationX, scalerAnimationY);
            scaler.setDuration(animDuration);
            // Random delay of 0 to 1499 ms so the six sparkles do not pulse in step.
            scaler.setStartDelay(random.nextInt(timeRange));
            scaler.start();
            scalers.add(scaler);
        }
    }

    public final void stopAnimations() {
        for (final ImageView sparkle : sparkles) {
            sparkle.clearAnimation();
        }
        for (final AnimatorSet scaler : scalers) {
            // Cancelling the set stops both scale animators and their repeat listeners.
            scaler.cancel();
        }
        // Cleared so a later startAnimations call begins with only its own sets.
        scalers.clear();
    }
}
