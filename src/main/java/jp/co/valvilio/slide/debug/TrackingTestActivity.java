/*
 * Debug screen for sending tracking logs. onCreate inflates a layout with four buttons and an id
 * field, and gives each button a TrackingClickListener that carries its kind. The three ad kinds
 * only show a toast. The coupon kind parses the typed id and sends a coupon click log through the
 * injected loggingService. The result reaches either TrackingTestActivity$1, which toasts success
 * or failure from the returned status, or onErrorResponse, which also handles an id that does not
 * parse.
 */
package jp.co.valvilio.slide.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import javax.inject.Inject;

import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingCouponsActionType;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.async.ErrorListener;
import jp.co.valvilio.slide.common.tracking.LoggingService;
import jp.co.valvilio.slide.databinding.ActivityTrackingTestBinding;

public class TrackingTestActivity extends Hilt_TrackingTestActivity implements ErrorListener {

    @Inject
    LoggingService loggingService;

    /**
     * Kept from onCreate for onCouponClickLogging, and null before onCreate runs.
     */
    public EditText idText;

    @Override
    public final void onErrorResponse(Exception error) {
        Toast.makeText(this, "Logging Failed", Toast.LENGTH_SHORT).show();
    }

    // Looks up a view of the inflated layout and fails with its resource name if it is absent.
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it below.
        View root = getLayoutInflater().inflate(jp.co.valvilio.slide.R.layout.activity_tracking_test, null, false);

        // Each lookup throws if the layout lacks the id, so a broken layout fails at creation.
        Button buttonAdClick = (Button) requireView(root, jp.co.valvilio.slide.R.id.btn_adClick);
        Button buttonAdEngagement = (Button) requireView(root, jp.co.valvilio.slide.R.id.btn_adEngagement);
        Button buttonAdImpression = (Button) requireView(root, jp.co.valvilio.slide.R.id.btn_adImpression);
        Button buttonCouponClick = (Button) requireView(root, jp.co.valvilio.slide.R.id.btn_couponClick);
        // The labels must be present in the layout but are not kept.
        requireView(root, jp.co.valvilio.slide.R.id.label_id);
        requireView(root, jp.co.valvilio.slide.R.id.label_loggingAds);
        requireView(root, jp.co.valvilio.slide.R.id.label_loggingCoupons);
        EditText text = (EditText) requireView(root, jp.co.valvilio.slide.R.id.txt_id);

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        ActivityTrackingTestBinding binding = new ActivityTrackingTestBinding((RelativeLayout) root, buttonAdClick,
                buttonAdEngagement, buttonAdImpression, buttonCouponClick, text);
        setContentView(binding.getRoot());
        // Stored before any click can reach onCouponClickLogging, which reads it.
        idText = text;

        // Kinds 0 to 2 are the ad buttons, and 3 falls to the coupon default of
        // TrackingClickListener.
        buttonAdClick.setOnClickListener(new TrackingClickListener(this, 0));

        buttonAdImpression.setOnClickListener(new TrackingClickListener(this, 1));

        buttonAdEngagement.setOnClickListener(new TrackingClickListener(this, 2));

        buttonCouponClick.setOnClickListener(new TrackingClickListener(this, 3));

    }

    // LoggingService, the one service this screen gets, declares only the coupon action, so the
    // three ad buttons say that no ad log is sent.
    public final void onAdClickLogging() {
        Toast.makeText(this, "Ads Logging Unavailable", Toast.LENGTH_SHORT).show();
    }

    public final void onAdImpressionLogging() {
        onAdClickLogging();
    }

    public final void onAdEngagementLogging() {
        onAdClickLogging();
    }

    // Logs a click on the coupon whose id is typed in; an id that is no number is reported as a
    // failed log.
    @SuppressWarnings("unchecked")
    public final void onCouponClickLogging() {
        long couponId;
        try {
            // Surrounding spaces are trimmed, so " 42 " parses to 42. A sign is accepted, so "-5"
            // is sent as -5. An empty field, "4.2", "abc" or a value above Long.MAX_VALUE throws.
            couponId = Long.parseLong(idText.getText().toString().trim());
        } catch (NumberFormatException e) {
            onErrorResponse(e);
            return;
        }
        // CLICK is the action that is logged, and the anonymous listener receives the
        // SlideLoggingResult.
        BaseAsyncService.BaseAsyncRequest<SlideLoggingResult> request = loggingService
                .logCouponAction(couponId, LoggingCouponsActionType.CLICK)
                .setResponseListener(new TrackingTestActivity$1(this));
        // Set before start() so the error listener is in place when the request runs.
        request.errorListener = this;
        request.start();
    }

    /**
     * The buttons' click handler: 0 ad click, 1 ad impression, 2 ad engagement, any other value
     * coupon click.
     */
    static final class TrackingClickListener implements View.OnClickListener {
        private final TrackingTestActivity activity;
        private final int kind;

        TrackingClickListener(TrackingTestActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            // Every value other than 0, 1 and 2 goes to the coupon handler, not only 3.
            switch (kind) {
                case 0:
                    activity.onAdClickLogging();
                    return;
                case 1:
                    activity.onAdImpressionLogging();
                    return;
                case 2:
                    activity.onAdEngagementLogging();
                    return;
                default:
                    activity.onCouponClickLogging();
            }
        }
    }

}
