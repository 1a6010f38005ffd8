/*
 * Fetches an ad's point-grant status and updates an ad's favorite state over HTTP through a Volley
 * request queue. Each method returns an AsyncRequest, and nothing is sent until its execute()
 * runs. execute() builds a request, adds it to the shared injected queue and blocks on a
 * RequestFuture until Volley delivers a result or an error. The favorite update first reads the
 * injected config holder and skips the network entirely when generic ads are on.
 */
package jp.co.valvilio.slide.common.ads;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideAdFavoriteUpdateRequest;
import jp.co.valvilio.api.slide.io.SlideAdPointGrantStatusRequest;
import jp.co.valvilio.api.slide.model.SlideAdFavoriteResult;
import jp.co.valvilio.api.slide.model.SlideAdPointGrantStatusResult;
import jp.co.valvilio.slide.common.AppConfigHolder;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatusServiceNetwork extends BaseAsyncService implements AdStatusService {

    /**
     * Both methods share this queue. It is set by injection, so it must be populated before any
     * returned request is executed.
     */
    @Inject
    public RequestQueue requestQueue;
    @Inject
    public AppConfigHolder appConfigHolder;

    @Inject
    public AdStatusServiceNetwork() {
    }

    @Override
    public AsyncRequest<SlideAdPointGrantStatusResult> getPointGrantStatus(final long adId) {
        // Returning the request sends nothing; the request is built and queued only when the
        // caller runs execute().
        return new BaseAsyncRequest<SlideAdPointGrantStatusResult>() {

            @Override
            public SlideAdPointGrantStatusResult execute() throws Exception {

                RequestFuture<SlideAdPointGrantStatusResult> future = RequestFuture.newFuture();
                SlideAdPointGrantStatusRequest.Builder builder = new SlideAdPointGrantStatusRequest.Builder(adId);
                // Settings takes 0 here and 1 in updateFavorite. Here the id travels as a query
                // parameter rather than in a body.
                BaseRequest.Settings settings = new BaseRequest.Settings(0,
                        SlideConfig.getUrl(SlideConfig.SlideUrl.URL_AD_STATUS, SlideConfig.Version.DEFAULT));
                Long builderAdId = builder.adId;
                // The id parameter is added only when the builder's adId is non-null.
                if (builderAdId != null) {
                    settings.setGetParam("adId", builderAdId.toString());
                }
                // The future is both the success and the error listener, so future.get() either
                // returns the parsed result or throws an ExecutionException out of execute().
                SlideAdPointGrantStatusRequest request = new SlideAdPointGrantStatusRequest(settings, future, future);
                request.setToken("");
                requestQueue.add(request);
                // Blocks the calling thread until Volley responds.
                return future.get();
            }
        };
    }

    // Returns null without calling the API when generic ads are in use.
    @Override
    public AsyncRequest<SlideAdFavoriteResult> updateFavorite(final long adId) {
        return new BaseAsyncService.BaseAsyncRequest<SlideAdFavoriteResult>() {
            @Override
            public SlideAdFavoriteResult execute() throws Exception {
                SlideAdFavoriteResult slideAdFavoriteResult = null;

                // The flag is read on each execute(), so a config change affects requests run
                // after it.
                if (!appConfigHolder.getUseGenericAd()) {
                    RequestFuture<SlideAdFavoriteResult> future = RequestFuture.newFuture();
                    SlideAdFavoriteUpdateRequest.Builder builder = new SlideAdFavoriteUpdateRequest.Builder(adId);
                    String url = SlideConfig.getUrl(SlideConfig.SlideUrl.URL_AD_FAVORITE_UPDATE, SlideConfig.Version.DEFAULT);
                    BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
                    JSONObject body;
                    try {
                        body = new JSONObject();
                        // The key is a fixed literal, so a JSONException is not expected here. It
                        // is rethrown as an AssertionError instead of being declared.
                        body.put("adId", builder.adId);
                    } catch (JSONException e) {
                        throw new AssertionError(e);
                    }
                    // The JSON body is sent as a string, and the same future again serves as both
                    // listeners.
                    SlideAdFavoriteUpdateRequest request =
                            new SlideAdFavoriteUpdateRequest(settings, body.toString(), future, future);
                    requestQueue.add(request);
                    // Blocks until the response or error arrives; an error propagates out of
                    // execute() as an exception.
                    slideAdFavoriteResult = future.get();
                }
                return slideAdFavoriteResult;
            }
        };
    }
}
