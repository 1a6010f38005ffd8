/*
 * Builds a fade-out view animation that hides its view once it ends, and offers two listener base
 * classes whose callbacks do nothing, so subclasses override only the events they care about.
 * BaseAnimationListener makes start and repeat final, which leaves only end open to override.
 * BaseAnimatorListener makes start and cancel final, which leaves end and repeat open.
 */
package jp.co.valvilio.slide.common.util;

import android.animation.Animator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    //Fading and FadeOut Duration in milliseconds.
    private static final long ANIMATION_DURATION_MS = 200;

    /**
     * The animation runs from full to zero opacity over ANIMATION_DURATION_MS with no delay. It is
     * returned without being started, so the caller must start it on the same view that was passed
     * in.
     */
    public static AlphaAnimation createFadeOutAnimation(final View view) {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

        fadeOut.setDuration(ANIMATION_DURATION_MS);
        fadeOut.setStartOffset(0);
        fadeOut.setAnimationListener(new BaseAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Without this line the view would snap back to full opacity when the animation
                // ends, because fillAfter is never set. GONE also removes the view from layout.
                view.setVisibility(View.GONE);
            }
        });

        return fadeOut;
    }


    /**
     * Callbacks for the older android.view.animation framework.
     */
    public static abstract class BaseAnimationListener implements Animation.AnimationListener {

        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }


    /**
     * Callbacks for the property-animator framework. Unlike the class above, repeat can also be
     * overridden here.
     */
    public static abstract class BaseAnimatorListener implements Animator.AnimatorListener {

        @Override
        public final void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
