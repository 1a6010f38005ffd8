/*
 * Grid view that, when its layout height is wrap_content, measures with a very large AT_MOST
 * height so every row is measured and the grid grows to fit all items instead of scrolling inside
 * a fixed height. Any other height setting is measured with the spec the parent gave.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class UnrolledGridView extends GridView {

    public UnrolledGridView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }

    public UnrolledGridView(
            Context context,
            AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content, measure to the full height of all children
        int childrenHeightSpec = heightMeasureSpec;
        // Only wrap_content triggers the expansion; fixed and match_parent heights keep the
        // parent's spec.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE shifted right
            // by 2 is the largest size it can carry.
            int expandSpec =
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            childrenHeightSpec = expandSpec;
        }
        super.onMeasure(widthMeasureSpec, childrenHeightSpec);
    }
}
