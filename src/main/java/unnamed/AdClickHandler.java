/*
 * Click listener for an ad item, holding the adapter and the ad model it was bound to. Kind 0
 * first records a tracking event chosen by the adapter type. It then hands the model and the
 * adapter's click tag to the adapter's listener. Any other kind delegates the click to the
 * adapter's handleAdClick.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.ads.view.HorizontalAdapter;
import jp.co.valvilio.slide.service.tracking.ClickTrackingService;
import jp.co.valvilio.slide.service.tracking.ClickView;

public final class AdClickHandler implements View.OnClickListener {
    // selects what a click does
    public final int kind;
    public final HorizontalAdapter adapter;
    public final SlideAdModel model;

    public AdClickHandler(HorizontalAdapter horizontalAdapter, SlideAdModel slideAdModel, int kind) {
        this.kind = kind;
        this.adapter = horizontalAdapter;
        this.model = slideAdModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HorizontalAdapter horizontalAdapter = this.adapter;
                ClickTrackingService clickTrackingService = horizontalAdapter.clickTrackingService;
                // Tracking is optional; with no service set, the click still reaches the listener
                // below.
                if (clickTrackingService != null) {
                    HorizontalAdapter.HorizontalAdapterType horizontalAdapterType = horizontalAdapter.adapterType;
                    // Only the point-history and favorites adapter types are tracked, each with
                    // its own event; any other type logs nothing.
                    if (HorizontalAdapter.HorizontalAdapterType.POINT_HISTORY == horizontalAdapterType) {
                        clickTrackingService.trackClick(ClickView.point_history_earned_ad_click);
                    } else if (HorizontalAdapter.HorizontalAdapterType.FAVORITES == horizontalAdapterType) {
                        clickTrackingService.trackClick(ClickView.point_history_favorite_ad_click);
                    }
                }
                HorizontalAdapter.AdClickListener adClickListener = horizontalAdapter.adClickListener;
                // With no listener set, the click ends here after any tracking, and nothing else
                // handles it.
                if (adClickListener != null) {
                    adClickListener.onAdClicked(this.model, horizontalAdapter.clickTag);
                    return;
                }
                return;
            case 1:
                this.adapter.handleAdClick(this.model);
                return;
            // Any kind other than 0 or 1, including negatives, behaves exactly like kind 1.
            default:
                this.adapter.handleAdClick(this.model);
                return;
        }
    }
}
