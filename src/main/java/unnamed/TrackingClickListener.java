/*
 * Click listener for TemplateScrollingAdapter: each click logs an action event under a key from a
 * config lookup, then opens the adapter's ad. The kind fixed at construction only picks which
 * lookup name is used; the four branches differ in nothing else.
 */
package unnamed;

import android.view.View;

import jp.co.valvilio.slide.debug.TemplateScrollingActivity;
import jp.co.valvilio.slide.debug.TemplateScrollingAdapter;

public final class TrackingClickListener implements View.OnClickListener {
    /**
     * 0 looks up clk_btn, 1 looks up clk_item, 2 looks up clk_img, and any other value looks up
     * clk_shop.
     */
    public final int kind;
    public final TemplateScrollingAdapter adapter;

    public TrackingClickListener(TemplateScrollingAdapter templateScrollingAdapter, int kind) {
        this.kind = kind;
        this.adapter = templateScrollingAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TemplateScrollingAdapter templateScrollingAdapter = this.adapter;
                // The activity may not be available. When get returns null, logging is skipped.
                TemplateScrollingActivity templateScrollingActivity = (TemplateScrollingActivity) templateScrollingAdapter.activityRef.get();
                if (templateScrollingActivity != null) {
                    // The lookup can return null, in which case no event is logged for this click.
                    String rppLpFirebaseTrackingKey = TemplateScrollingActivity.Companion.fetchRemoteConfig("clk_btn");
                    if (rppLpFirebaseTrackingKey != null) {
                        templateScrollingActivity.logActionEvent(rppLpFirebaseTrackingKey);
                    }
                }
                // Runs even when logging was skipped, so a missing activity or config key never
                // stops the ad from opening.
                templateScrollingAdapter.openAdInActivity(templateScrollingAdapter.slideAdModel);
                return;
            case 1:
                TemplateScrollingAdapter templateScrollingAdapter2 = this.adapter;
                TemplateScrollingActivity templateScrollingActivity2 = (TemplateScrollingActivity) templateScrollingAdapter2.activityRef.get();
                if (templateScrollingActivity2 != null) {
                    String rppLpFirebaseTrackingKey2 = TemplateScrollingActivity.Companion.fetchRemoteConfig("clk_item");
                    if (rppLpFirebaseTrackingKey2 != null) {
                        templateScrollingActivity2.logActionEvent(rppLpFirebaseTrackingKey2);
                    }
                }
                templateScrollingAdapter2.openAdInActivity(templateScrollingAdapter2.slideAdModel);
                return;
            case 2:
                TemplateScrollingAdapter templateScrollingAdapter3 = this.adapter;
                TemplateScrollingActivity templateScrollingActivity3 = (TemplateScrollingActivity) templateScrollingAdapter3.activityRef.get();
                if (templateScrollingActivity3 != null) {
                    String rppLpFirebaseTrackingKey3 = TemplateScrollingActivity.Companion.fetchRemoteConfig("clk_img");
                    if (rppLpFirebaseTrackingKey3 != null) {
                        templateScrollingActivity3.logActionEvent(rppLpFirebaseTrackingKey3);
                    }
                }
                templateScrollingAdapter3.openAdInActivity(templateScrollingAdapter3.slideAdModel);
                return;
            // Catches every value outside 0 to 2, so an unexpected kind still logs and opens the
            // ad as a clk_shop click.
            default:
                TemplateScrollingAdapter templateScrollingAdapter4 = this.adapter;
                TemplateScrollingActivity templateScrollingActivity4 = (TemplateScrollingActivity) templateScrollingAdapter4.activityRef.get();
                if (templateScrollingActivity4 != null) {
                    String rppLpFirebaseTrackingKey4 = TemplateScrollingActivity.Companion.fetchRemoteConfig("clk_shop");
                    if (rppLpFirebaseTrackingKey4 != null) {
                        templateScrollingActivity4.logActionEvent(rppLpFirebaseTrackingKey4);
                    }
                }
                templateScrollingAdapter4.openAdInActivity(templateScrollingAdapter4.slideAdModel);
                return;
        }
    }
}
