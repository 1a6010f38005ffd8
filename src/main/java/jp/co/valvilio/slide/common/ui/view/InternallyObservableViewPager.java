/*
 * Routes page change events to two listeners, one set through the usual setOnPageChangeListener
 * and one through setInternalOnPageChangeListener. The constructor installs a single forwarding
 * listener in the base ViewPager, and the overridden setter only records the external listener, so
 * callers cannot displace the forwarder. Each event reaches the external listener first, then the
 * internal one, and a null slot is skipped.
 */
package jp.co.valvilio.slide.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class InternallyObservableViewPager extends ViewPager {

    public OnPageChangeListener externalPageChangeListener;
    public OnPageChangeListener internalPageChangeListener;

    public InternallyObservableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Going through super is needed because this class's own setter only stores a field.
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The external listener is always notified before the internal one for the same
                // event.
                if (externalPageChangeListener != null) {
                    externalPageChangeListener.onPageScrollStateChanged(state);
                }
                if (internalPageChangeListener != null) {
                    internalPageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (externalPageChangeListener != null) {
                    externalPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (internalPageChangeListener != null) {
                    internalPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (externalPageChangeListener != null) {
                    externalPageChangeListener.onPageSelected(position);
                }
                if (internalPageChangeListener != null) {
                    internalPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    /**
     * Replaces any earlier internal listener; passing null stops internal notifications.
     */
    public void setInternalOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.internalPageChangeListener = onPageChangeListener;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stores the listener without touching the base ViewPager, so the forwarder installed in
        // the constructor stays in place.
        this.externalPageChangeListener = listener;
    }
}
