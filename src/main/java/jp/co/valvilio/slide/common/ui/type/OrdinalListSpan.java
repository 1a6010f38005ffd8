package jp.co.valvilio.slide.common.ui.type;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import jp.co.valvilio.slide.common.ViewUtils;
import jp.co.valvilio.slide.common.ui.view.NotificationRichActivity;

import unnamed.PathAndStringHelpers;

/**
 * Sets Ordinal number to lists.
 */
public class OrdinalListSpan implements LeadingMarginSpan, LineHeightSpan {
    /** Gap between the list index and the span position. */
    public final int leadGap;
    /** Gap width between the list and the leading gap. */
    public final int gapWidth;
    /** Order in the list of text. */
    public final int index;
    /** Extra descent added after the last line of the span. */
    public final int descentExtra;

    public OrdinalListSpan(final NotificationRichActivity activity, final int leadGap,
                           final int gapWidth, final int index) {
        this.leadGap = leadGap;
        this.gapWidth = gapWidth;
        this.index = index;
        // A fixed 12 dp, converted once at construction with the activity's metrics.
        this.descentExtra = ViewUtils.dpToPx(activity, 12);
    }

    @Override
    public final void chooseHeight(final CharSequence text, final int start, final int end,
                                   final int spanstartv, final int v, final Paint.FontMetricsInt fm) {
        Spanned spanned = (Spanned) text;
        // Only the line that ends where this span ends gets the extra descent. The space goes
        // after the list item, not between its wrapped lines.
        if (end == spanned.getSpanEnd(this)) {
            fm.descent += descentExtra;
        }
    }

    @Override
    public final void drawLeadingMargin(
        final Canvas canvas, final Paint paint, final int x, final int dir, final int top,
        final int baseline, final int bottom, final CharSequence text, final int start, final int end,
        final boolean first, final Layout layout) {
        // Only a paragraph's first line gets the number, so wrapped lines keep a blank margin.
        if (first) {
            // The paint is shared with the text layout, so its style is saved here and restored
            // after drawing.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            // Draw the ordinal number.
            canvas.drawText(PathAndStringHelpers.appendIntAndString(index, ".",
                new StringBuilder()), x + (leadGap - leadGap / 2) * dir, bottom - paint
                .descent(), paint);
            paint.setStyle(style);
        }
    }

    @Override
    public final int getLeadingMargin(final boolean first) {
        // Every line gets the same margin, so wrapped lines line up under the first line's text.
        // For example, 20 + 10 gives 30 px.
        return leadGap + gapWidth;
    }
}
