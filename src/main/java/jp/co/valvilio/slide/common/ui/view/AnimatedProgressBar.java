package jp.co.valvilio.slide.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

/**
 * A ProgressBar that can animate progress changes. By default, a {@link ProgressBar}
 * currently does not animate changes in its determinate states.
 * <p/>
 * The animation is done with an internal {@link ValueAnimator}.
 */
public class AnimatedProgressBar extends ProgressBar {
    /**Interpolator used by the internal animator. */
    public static final AccelerateDecelerateInterpolator interpolator =
            new AccelerateDecelerateInterpolator();

    public ValueAnimator animator;

    public AnimatedProgressBar(final Context context) {
        super(context);
    }

    public AnimatedProgressBar(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimatedProgressBar(final Context context, final AttributeSet attributeSet,
                               final int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so its listener no longer updates the view after detach.
        if (null != animator) {
            animator.cancel();
        }
    }

    /**
     * Sets the maximum value, which shall be less than or equal to {@link Integer#MAX_VALUE}.
     * Unlike {@link ProgressBar}, it must be a positive value.
     *
     * @param inputMax The new maximum to set to the progress bar.
     */
    @Override
    public void setMax(final int inputMax) {
        final int goodMax;

        // Zero and negative values throw IllegalArgumentException, and any positive int passes
        // through unchanged.
        if (inputMax <= 0) {
            throw new IllegalArgumentException("Progress max must be a positive integer");
        } else {
            goodMax = inputMax;
        }

        super.setMax(goodMax);
    }

    @Override
    public synchronized void setProgress(final int progress) {
        // Cancelling first makes a new target start from the progress already reached, instead of
        // running alongside the old animation.
        if (null != animator) {
            animator.cancel();
        }
        // The animator is created once. Later calls reuse it and only replace the start and end
        // values.
        if (null == animator) {
            animator = ValueAnimator.ofInt(getProgress(), progress);
            animator.setInterpolator(interpolator);
            // Fixed at 500 ms, and setDuration does not change it.
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                    // ofInt produces Integer values, so this cast holds.
                    int valueToSet = (Integer) valueAnimator.getAnimatedValue();
                    setProgressLabel(valueToSet);
                    // This calls ProgressBar's setProgress directly, because calling the override
                    // here would start a new animation on every frame.
                    AnimatedProgressBar.super.setProgress(valueToSet);
                    invalidate();
                }
            });
        } else {
            animator.setIntValues(getProgress(), progress);
        }
        animator.start();
    }

    /** Does nothing by default. */
    public void setProgressLabel(int value) {

    }

    /**
     * Does nothing in the default implementation.
     * Duration is always {@code 500ms} in this class.
     */
    public void setDuration(int duration) {

    }
}
