/*
 * Forwards each frame of a ValueAnimator to one of four handlers chosen by kind, with owner and
 * target as that handler's two arguments. Kinds 0 and 1 pass the animator to static helpers on
 * AppBarLayout and ExpandCollapseAnimationHelper. Kind 2 drives a MaterialShapeDrawable's
 * interpolation on a view. Any other kind passes target to owner as a
 * ViewPropertyAnimatorUpdateListener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public AnimationUpdateListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                AppBarLayout.a((AppBarLayout) this.owner, (MaterialShapeDrawable) this.target, valueAnimator);
                break;
            }
            case 1: {
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) this.owner, (Rect) this.target, valueAnimator);
                break;
            }
            case 2: {
                MaterialShapeDrawable materialShapeDrawableObj = (MaterialShapeDrawable) this.target;
                View viewObj = (View) this.owner;
                // The interpolation runs opposite to the animation: at fraction 0 it is 1.0, at
                // 0.25 it is 0.75, and at the end it is 0.
                materialShapeDrawableObj.setInterpolation(1.0f - valueAnimator.getAnimatedFraction());
                // The drawable is set as the background again on every frame, and alpha is forced
                // to 1.0 so the view stays fully visible while the shape changes.
                ViewCompat.setBackground(viewObj, materialShapeDrawableObj);
                viewObj.setAlpha(1.0f);
                break;
            }
            default: {
                ((ViewPropertyAnimatorUpdateListener) this.owner).onAnimationUpdate((View) this.target);
            }
        }
    }

    /**
     * Shortcut for kind 2. The view comes first and the drawable second, while the three-argument
     * constructor takes kind first.
     */
    public AnimationUpdateListener(View owner, MaterialShapeDrawable target) {
        this.kind = 2;
        this.target = target;
        this.owner = owner;
    }
}
