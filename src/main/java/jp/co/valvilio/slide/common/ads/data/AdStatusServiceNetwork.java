/*
 * Implements both ad operations with Volley. Each method returns a BaseAsyncRequest whose
 * compute() builds an API request, adds it to the injected RequestQueue and then blocks on a
 * RequestFuture until a response or an error arrives. The future is passed as both the success
 * listener and the error listener, so a failed request surfaces as an exception from future.get().
 * The point-grant status call is a GET with the ad id as a query parameter, and the favorite
 * update is a POST with a JSON body. Both injected fields must be set before any compute() runs.
 */
package jp.co.valvilio.slide.common.ads.data;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdFavoriteUpdateRequest;
import jp.co.valvilio.api.sps.slide.ads.request.SlideAdPointGrantStatusRequest;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdFavoriteResult;
import jp.co.valvilio.api.sps.slide.ads.response.SlideAdPointGrantStatusResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatusServiceNetwork extends BaseAsyncService implements AdStatusService {

    /**
     * Only updateFavorite reads this, to consult the mock settings.
     */
    @Inject
    AppConfigHolder configHolder;
    @Inject
    RequestQueue requestQueue;

    @Inject
    public AdStatusServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideAdPointGrantStatusResult> getPointGrantStatus(
            final long adId) {
        return new BaseAsyncRequest<SlideAdPointGrantStatusResult>() {
            @Override
            public SlideAdPointGrantStatusResult compute() throws Exception {
                // future.get() at the end of compute() blocks the thread running compute() until
                // Volley delivers to this future.
                RequestFuture<SlideAdPointGrantStatusResult> future = RequestFuture.newFuture();
                new SlideAdPointGrantStatusRequest.Builder(adId);
                BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET,
                        SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_AD_STATUS, SlideConfig.Version.DEFAULT));
                // The id is sent as a query parameter, so ad id 42 becomes adId=42.
                settings.setGetParam("adId", String.valueOf(adId));
                SlideAdPointGrantStatusRequest request =
                        new SlideAdPointGrantStatusRequest(settings, future, future);
                request.setToken("");
                requestQueue.add(request);
                // A Volley failure reaches the caller of compute() as an ExecutionException from
                // this call.
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<SlideAdFavoriteResult> updateFavorite(
            final long adId) {
        return new BaseAsyncRequest<SlideAdFavoriteResult>() {
            @Override
            public SlideAdFavoriteResult compute() throws Exception {
                // The generic ad gateway is on when the "adGateway" mock setting is 2.
                if (configHolder.getMockService().getInt(0, "adGateway") == 2) {
                    // When the mock setting matches, no request is sent and the caller receives a
                    // null result.
                    return null;
                }
                RequestFuture<SlideAdFavoriteResult> future = RequestFuture.newFuture();
                SlideAdFavoriteUpdateRequest.Builder requestBuilder =
                        new SlideAdFavoriteUpdateRequest.Builder(adId);
                BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.POST,
                        SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_AD_FAVORITE_UPDATE, SlideConfig.Version.DEFAULT));
                JSONObject body;
                try {
                    body = new JSONObject();
                    // The value comes from the builder's adIdString, not from the raw long.
                    body.put("adId", requestBuilder.adIdString);
                } catch (JSONException e) {
                    // put with a constant non-null key and a String value is not expected to fail,
                    // so the checked exception becomes an AssertionError.
                    throw new AssertionError(e);
                }
                SlideAdFavoriteUpdateRequest request =
                        new SlideAdFavoriteUpdateRequest(settings, body.toString(), future, future);
                requestQueue.add(request);
                return future.get();
            }
        };
    }
}
