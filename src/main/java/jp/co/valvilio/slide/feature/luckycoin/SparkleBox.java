/*
 * Draws a twinkling star effect: six star images are created at construction, each randomly large
 * or small. On request, every star runs an endless grow-and-shrink animation and moves to a new
 * random spot each time it has shrunk to nothing. startAnimations needs the view to be laid out
 * first, and stopAnimations cancels the sets it started; the two share the starAnimators list.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.util.AnimationUtils;

public class SparkleBox extends FrameLayout {
    public final Random random = new Random();
    public final ArrayList<ImageView> stars = new ArrayList<>();
    private final ArrayList<AnimatorSet> starAnimators = new ArrayList<>();
    /**
     * Captured in startAnimations and read later by the repeat listeners, so relocations use the
     * size from when the animation started.
     */
    public int viewWidth;
    public int viewHeight;

    public final void addStarViews() {
        // Each of the six stars is large or small with equal odds from nextBoolean.
        for (int i = 0; i < 6; i++) {
            final boolean isLarge = random.nextBoolean();
            final ImageView starView = new ImageView(getContext());
            starView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            starView.setImageDrawable(getResources().getDrawable(
                    (isLarge ? R.drawable.ic_img_star_large : R.drawable.ic_img_star_small)));
            stars.add(starView);
            addView(starView);
        }
    }

    /**
     * Trigger animations to scale up/down the star images, randomly relocating them when they become invisible
     */
    public final void startAnimations() {
        // Random.nextInt throws IllegalArgumentException for a bound of zero or less, so this must
        // run after layout has given the view a positive width and height.
        viewWidth = getWidth();
        viewHeight = getHeight();
        for (final ImageView star : stars) {
            star.setScaleX(0);
            star.setScaleY(0);
            star.setX(random.nextInt(viewWidth));
            star.setY(random.nextInt(viewHeight));

            final ObjectAnimator xAnim = ObjectAnimator.ofFloat(star, "scaleX", 0, 1);
            xAnim.setRepeatCount(Animation.INFINITE);
            xAnim.setRepeatMode(Animation.REVERSE);
            xAnim.addListener(new AnimationUtils.BaseAnimatorListener() {
                // In REVERSE mode onAnimationRepeat fires after each pass. Flipping toggled skips
                // the repeat at full size and moves the star only after it has shrunk back to 0:
                // the first repeat sets true and keeps the spot, and the second sets false and
                // relocates.
                public boolean toggled = false;

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    toggled = !toggled;
                    if (!toggled) {
                        star.setX(random.nextInt(viewWidth));
                    }
                }
            });

            final ObjectAnimator yAnim = ObjectAnimator.ofFloat(star, "scaleY", 0, 1);
            yAnim.setRepeatCount(Animation.INFINITE);
            yAnim.setRepeatMode(Animation.REVERSE);
            yAnim.addListener(new AnimationUtils.BaseAnimatorListener() {
                public boolean toggled = false;

                @Override
                public void onAnimationRepeat(final Animator animation) {
                    toggled = !toggled;
                    if (!toggled) {
                        star.setY(random.nextInt(viewHeight));
                    }
                }
            });

            final AnimatorSet set = new AnimatorSet();
            set.playTogether(xAnim, yAnim);
            set.setDuration(1000);
            // Each set waits 0 to 1499 ms so the stars do not pulse in step. Each call adds one
            // new set per star to starAnimators.
            set.setStartDelay(random.nextInt(1500));
            starAnimators.add(set);
            set.start();
        }
    }

    /**
     * Clear star animations. Better used when the view is going non-visible
     */
    public final void stopAnimations() {
        // Cancelling ends the repeats, so no further relocation happens, and the stars keep the
        // scale and position they had at that moment.
        for (final AnimatorSet set : starAnimators) {
            set.cancel();
        }
        // Emptying the list lets the next startAnimations fill it with only its own sets.
        starAnimators.clear();
        for (final ImageView star : stars) {
            star.clearAnimation();
        }
    }

    public SparkleBox(Context context) {
        super(context);
        addStarViews();
    }

    public SparkleBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStarViews();
    }

    public SparkleBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addStarViews();
    }
}
