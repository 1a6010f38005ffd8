/*
 * Adapts a Kotlin two-argument function to Layout.TextInclusionStrategy, so Android text layout
 * can ask whether a segment's bounds count as inside a given area.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import androidx.compose.ui.text.android.AndroidLayoutApi34;

import kotlin.jvm.functions.Function2;

public final class AndroidTextInclusionStrategy implements Layout.TextInclusionStrategy {
    public final Function2 function;

    public AndroidTextInclusionStrategy(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        // Hands the stored function and both rectangles to AndroidLayoutApi34.a and returns its
        // answer unchanged.
        return AndroidLayoutApi34.a(this.function, rectF, rectF2);
    }
}
