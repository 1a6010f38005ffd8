/*
 * Supplies Compose marquee spacing from a stored float, passing the spacing, density and both
 * widths to one of two static helpers chosen by variant.
 */
package unnamed;

import androidx.compose.foundation.BasicMarqueeKt;
import androidx.compose.foundation.MarqueeSpacing;
import androidx.compose.ui.unit.Density;

public final class FixedMarqueeSpacing implements MarqueeSpacing {
    public final int variant;
    public final float spacing;

    public FixedMarqueeSpacing(float f, int i) {
        this.variant = i;
        this.spacing = f;
    }

    @Override // androidx.compose.foundation.MarqueeSpacing
    public final int calculateSpacing(Density density, int contentWidth, int containerWidth) {
        // Variant 0 uses the BasicMarqueeKt helper; every other value uses the MarqueeSpacing
        // companion helper. Both widths are passed through unchanged.
        switch (this.variant) {
            case 0:
                return BasicMarqueeKt.a(this.spacing, density, contentWidth, containerWidth);
            default:
                return MarqueeSpacing.Companion.a(this.spacing, density, contentWidth, containerWidth);
        }
    }
}
