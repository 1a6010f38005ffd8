/*
 * Lets a bottom sheet claim touches only when they land inside one of the registered exempt views,
 * judged against each view's on-screen rectangle. onInterceptTouchEvent walks exemptViews and
 * returns true at the first hit, and otherwise returns false without consulting the base behavior.
 */
package jp.co.valvilio.slide.webview.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

public class GeoAdWebViewBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Views whose screen area the sheet intercepts. Both constructors start it empty, so callers
     * add views after construction.
     */
    public ArrayList<View> exemptViews;

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child,
                                               MotionEvent event) {
        for (View exemptView : exemptViews) {
            if (isViewExempt(exemptView, event)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isViewExempt(View exemptView, MotionEvent event) {
        return isTouchEventInArea(event, exemptView);
    }

    /**
     * Returns false for null input or a zero-sized view. Bounds are inclusive: left 100 and width
     * 50 give right 149, so a rawX of 149 hits and 150 misses.
     */
    private static boolean isTouchEventInArea(MotionEvent event, View view) {
        // Check touch position.
        if (event == null || view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        final int[] xAndY = new int[2];
        view.getLocationOnScreen(xAndY);
        final int left = xAndY[0];
        final int right = left + view.getWidth() - 1;
        final int top = xAndY[1];
        final int bottom = top + view.getHeight() - 1;

        return (event.getRawX() <= right && event.getRawX() >= left) &&
                (event.getRawY() <= bottom && event.getRawY() >= top);
    }

    public GeoAdWebViewBottomSheetBehavior() {
        super();
        exemptViews = new ArrayList<>();
    }

    public GeoAdWebViewBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        exemptViews = new ArrayList<>();
    }
}
