/*
 * Checkable layout that shows one of two background colors according to its checked state. Both
 * colors are read once at construction from the StatedCheckable attributes. The checked color
 * falls back to the interest_grid_checked resource and the unchecked color to transparent.
 * setChecked passes the state to CheckableRelativeLayout first, then reads it back to choose the
 * color.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import jp.co.valvilio.slide.R;

/**
 * A generic {@link CheckableRelativeLayout} with differing background colors depending on its
 * state.
 */
public class StatedCheckableRelativeLayout extends CheckableRelativeLayout {
    public int uncheckedColor;
    public int checkedColor;

    public StatedCheckableRelativeLayout(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public StatedCheckableRelativeLayout(
            final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public final void initAttributes(final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.StatedCheckable, defStyle, 0);
        // Index 0 of StatedCheckable is the checked color.
        checkedColor = typedArray
                .getColor(0,
                        getResources().getColor(R.color.interest_grid_checked));
        // Index 1 is the unchecked color; by default an unchecked layout shows no background.
        uncheckedColor = typedArray
                .getColor(1,
                        getResources().getColor(R.color.transparent));
        typedArray.recycle();

    }

    @Override
    public void setChecked(final boolean checked) {
        super.setChecked(checked);
        // Reads the state back from the superclass instead of trusting the argument, so the color
        // follows whatever state it stored.
        if (isChecked()) {
            this.setBackgroundColor(checkedColor);
        } else {
            this.setBackgroundColor(uncheckedColor);
        }
    }
}
