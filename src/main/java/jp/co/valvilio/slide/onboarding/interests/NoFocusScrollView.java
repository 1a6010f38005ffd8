/*
 * ScrollView that neither scrolls to a child when it takes focus nor passes initial focus down to
 * its descendants.
 */
package jp.co.valvilio.slide.onboarding.interests;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Prevents scrolling to the ScrollView's child when it grabs focus.
 */
public class NoFocusScrollView extends ScrollView {

    public NoFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoFocusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Skipping the super call stops the view from scrolling the focused child into view.
     */
    @Override
    public final void requestChildFocus(View child, View focused) {
        // Do nothing
    }

    /**
     * Returning true reports focus as handled without giving it to any child.
     */
    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }
}
