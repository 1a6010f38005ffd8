/*
 * Lets a ViewPager's touch handling be switched at runtime. swipeEnabled starts false, and then
 * both touch methods return false, so the pager neither intercepts drags nor consumes them.
 */
package jp.co.valvilio.slide.onboarding.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import jp.co.valvilio.slide.common.ui.view.InternallyObservableViewPager;

/**
 *  {@link InternallyObservableViewPager} with disabled swiping.
 */
public class NoSwipeViewPager extends InternallyObservableViewPager {

    private boolean swipeEnabled = false;

    public NoSwipeViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * setSwipeEnabled(true) restores the inherited touch behavior.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
