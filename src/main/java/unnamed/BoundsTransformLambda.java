/*
 * Supplies the finite animation spec used to move between two bounds rectangles, taking it from
 * one of two Compose helpers chosen by kind.
 */
package unnamed;

import androidx.compose.animation.AnimateBoundsModifierKt;
import androidx.compose.animation.BoundsTransform;
import androidx.compose.animation.SharedTransitionScopeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class BoundsTransformLambda implements BoundsTransform {
    public final int kind;

    public BoundsTransformLambda(int i) {
        this.kind = i;
    }

    @Override // androidx.compose.animation.BoundsTransform
    public final FiniteAnimationSpec transform(Rect from, Rect to) {
        // Kind 0 uses AnimateBoundsModifierKt.a and any other kind uses SharedTransitionScopeKt.a;
        // both receive the same from and to rects.
        switch (this.kind) {
            case 0:
                return AnimateBoundsModifierKt.a(from, to);
            default:
                return SharedTransitionScopeKt.a(from, to);
        }
    }
}
