/*
 * Checkable stated layout whose height follows its width, because onMeasure hands the width spec
 * to both dimensions.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;

public class SquareStatedCheckableRelativeLayout extends StatedCheckableRelativeLayout {

    public SquareStatedCheckableRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareStatedCheckableRelativeLayout(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is passed as the height spec too; for example an exact 200 px width spec
        // yields a 200 by 200 layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
