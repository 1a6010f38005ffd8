/*
 * Click listener bound to one banner that reports the banner's position and label to the adapter's
 * click callback.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.feature.home.banner.BannerHorizontalAdapter;

import kotlin.jvm.functions.Function2;

public final class BannerClickListener implements View.OnClickListener {
    public final BannerHorizontalAdapter adapter;
    public final String label;
    public final int position;

    public BannerClickListener(BannerHorizontalAdapter bannerHorizontalAdapter, int position, final String s) {
        this.adapter = bannerHorizontalAdapter;
        this.position = position;
        this.label = s;
    }

    @Override
    public final void onClick(final View view) {
        // The callback is read from the adapter on each click, not at construction, so one set
        // later still takes effect; while it is null a click does nothing.
        Function2 function2 = adapter.onBannerClickListener;
        if (function2 != null) {
            function2.invoke(Integer.valueOf(this.position), this.label);
        }
    }
}
