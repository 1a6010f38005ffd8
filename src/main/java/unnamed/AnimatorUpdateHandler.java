/*
 * A single ValueAnimator update listener whose kind picks one of seven actions run on every frame,
 * on a target stored as Object. On each update it casts the target to the type that kind expects.
 * It then either passes the animator to a static helper or writes the animated value onto the
 * target.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.FadeThroughDrawable;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = kind;
        Object obj = target;
        // The target's real type must match kind; a mismatch throws ClassCastException on the
        // first frame.
        switch (i) {
            case 0:
                DefaultTimeBar.a((DefaultTimeBar) obj, valueAnimator);
                return;
            case 1:
                androidx.media3.ui.DefaultTimeBar defaultTimeBar = (androidx.media3.ui.DefaultTimeBar) obj;
                int i2 = androidx.media3.ui.DefaultTimeBar.P;
                // Copies the animated Float into field F and passes field a to invalidate, so the
                // time bar redraws with the new value.
                defaultTimeBar.F = (Float) valueAnimator.getAnimatedValue();
                defaultTimeBar.invalidate(defaultTimeBar.a);
                return;
            case 2:
                DrawerLayoutUtils.a((DrawerLayout) obj, valueAnimator);
                return;
            case 3:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) obj, valueAnimator);
                return;
            case 4:
                ((View) obj).setAlpha(0.0f);
                return;
            case 5:
                ((DrawerArrowDrawable) obj).setProgress(((Float) valueAnimator.getAnimatedValue()));
                return;
            // Every kind above 5 or below 0 ends up here, so the target must then be a
            // FadeThroughDrawable.
            default:
                ((FadeThroughDrawable) obj).setProgress(((Float) valueAnimator.getAnimatedValue()));
                return;
        }
    }
}
