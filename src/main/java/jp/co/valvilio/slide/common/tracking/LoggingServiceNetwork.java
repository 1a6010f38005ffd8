/*
 * Logs coupon actions by posting a JSON body through a Volley RequestQueue. logCouponAction
 * returns an anonymous BaseAsyncRequest whose compute() takes its values from a
 * SlideLoggingCouponsRequest.Builder and checks that all three are set. It then queues the request
 * and blocks on a RequestFuture until Volley delivers a result or an error. requestQueue and
 * configHolder are field-injected, so they must be set before compute() or getAbUi() runs.
 */
package jp.co.valvilio.slide.common.tracking;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingCouponsActionType;
import jp.co.valvilio.api.sps.slide.logging.request.SlideLoggingCouponsRequest;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.prefs.AppPref;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingServiceNetwork extends BaseAsyncService implements LoggingService {

    @Inject
    RequestQueue requestQueue;

    @Inject
    AppConfigHolder configHolder;

    @Inject
    public LoggingServiceNetwork() {
        Settings.Secure.getString(SlideApp.appContext.getContentResolver(), "android_id");
        SlideApp.Companion companion = SlideApp.Companion;
        new AppPref(SlideApp.appContext);
    }

    /**
     * Joins the enabled remote-config UI flags with semicolons in the fixed order card, banner,
     * news. With card and news on, the builder holds "card;news;" and the result is "card;news".
     * With no flag on, the result is "default".
     */
    private String getAbUi() {
        final StringBuilder abUi = new StringBuilder();
        if (this.configHolder.getRemoteConfig().getUsingNewUiCard()) {
            abUi.append("card;");
        }
        if (this.configHolder.getRemoteConfig().getUsingBanner()) {
            abUi.append("banner;");
        }
        if (this.configHolder.getRemoteConfig().getUsingNewsTab()) {
            abUi.append("news;");
        }

        final String abUiStr = abUi.toString();
        // The empty check is needed because an empty string would make substring(0, -1) throw.
        return TextUtils.isEmpty(abUiStr) ?
                "default" : abUiStr.substring(0, abUiStr.length() - 1);
    }

    @Override
    public final AsyncRequest<SlideLoggingResult> logCouponAction(final long couponId, final LoggingCouponsActionType actionType) {
        return new BaseAsyncRequest<SlideLoggingResult>() {
            @Override
            public final SlideLoggingResult compute() throws Exception {
                // The same future serves as both the response listener and the error listener.
                // future.get() therefore returns the parsed result, or throws an
                // ExecutionException wrapping the Volley error.
                RequestFuture<SlideLoggingResult> future = RequestFuture.newFuture();
                SlideLoggingCouponsRequest.Builder builder =
                        new SlideLoggingCouponsRequest.Builder(actionType.value(), couponId);
                // Builder fields map onto body keys here: sessionId becomes couponId, typeCode
                // becomes actionType and timestamp becomes requestDatetime.
                String couponIdParam = builder.sessionId;
                // Each required value is checked before any request is built. A missing one fails
                // compute() with IllegalArgumentException, and nothing is queued.
                if (couponIdParam == null) {
                    throw new IllegalArgumentException("Required parameter 'couponId' not set");
                }
                String actionTypeParam = builder.typeCode;
                if (actionTypeParam == null) {
                    throw new IllegalArgumentException("Required parameter 'actionType' not set");
                }
                String requestDatetimeParam = builder.timestamp;
                if (requestDatetimeParam == null) {
                    throw new IllegalArgumentException("Required parameter 'requestDatetime' not set");
                }
                String url = SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LOGGING_COUPONS, SlideConfig.Version.DEFAULT);
                // method 1 is POST
                BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
                JSONObject body;
                try {
                    body = new JSONObject();
                    body.put("couponId", couponIdParam);
                    body.put("actionType", actionTypeParam);
                    body.put("requestDatetime", requestDatetimeParam);
                } catch (JSONException e) {
                    // With literal keys and String values put() is not expected to throw, so a
                    // JSONException is treated as an impossible state.
                    throw new AssertionError(e);
                }
                SlideLoggingCouponsRequest slideLoggingCouponsRequest =
                        new SlideLoggingCouponsRequest(settings, body.toString(), future, future);
                slideLoggingCouponsRequest.setToken("");
                requestQueue.add(slideLoggingCouponsRequest);
                // Blocks with no timeout until the response or error arrives. With Volley's
                // default delivery on the main thread, this can only complete if compute() runs
                // off the main thread.
                return future.get();
            }
        };
    }
}
