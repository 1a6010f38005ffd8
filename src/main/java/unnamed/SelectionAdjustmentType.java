/*
 * Text selection adjustment whose type code chooses one of five Companion helpers. Each helper
 * takes the selection layout and returns the adjusted Selection. Type 0 uses d, 1 uses e, 2 uses
 * a, 3 uses b, and any other value uses c, so the mapping is not in letter order.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjustmentType implements SelectionAdjustment {
    public final int type;

    /**
     * Values above 3, and negative values, all select c.
     */
    public SelectionAdjustmentType(int type) {
        this.type = type;
    }

    @Override // androidx.compose.foundation.text.selection.SelectionAdjustment
    public final Selection adjust(SelectionLayout selectionLayout) {
        switch (this.type) {
            case 0:
                return SelectionAdjustment.Companion.d(selectionLayout);
            case 1:
                return SelectionAdjustment.Companion.e(selectionLayout);
            case 2:
                return SelectionAdjustment.Companion.a(selectionLayout);
            case 3:
                return SelectionAdjustment.Companion.b(selectionLayout);
            default:
                return SelectionAdjustment.Companion.c(selectionLayout);
        }
    }
}
