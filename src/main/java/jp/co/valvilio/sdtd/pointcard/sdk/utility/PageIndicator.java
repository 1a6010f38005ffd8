/*
 * Contract for an indicator bound to a ViewPager that receives its page-change callbacks and can
 * take a separate page-change listener.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.utility;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int i);

    void setCurrentItem(int i);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);
}
