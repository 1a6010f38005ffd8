/*
 * Fetches the lucky coin video data over Volley. Each call returns a new request object whose
 * compute() builds a GET request to the default-version lucky coin video URL with an empty JSON
 * object body. It queues the request and blocks on a future until Volley answers. The queue field
 * must be injected before compute() runs.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.slide.luckycoin.request.SlideLuckyCoinVideoRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

public class LuckyCoinVideoServiceNetwork extends BaseAsyncService implements LuckyCoinVideoService {

    /**
     * Set by field injection after the empty constructor runs, and null until then.
     */
    @Inject
    RequestQueue requestQueue;

    @Inject
    public LuckyCoinVideoServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideLuckyCoinVideoResponse> fetchLuckyCoinVideo() {
        return new BaseAsyncRequest<SlideLuckyCoinVideoResponse>() {
            @Override
            public final SlideLuckyCoinVideoResponse compute() throws Exception {
                RequestFuture<SlideLuckyCoinVideoResponse> future = RequestFuture.newFuture();
                BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET,
                        SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_VIDEO, SlideConfig.Version.DEFAULT));
                SlideLuckyCoinVideoRequest request = new SlideLuckyCoinVideoRequest(settings, new JSONObject().toString(), future, future);
                requestQueue.add(request);
                // get() has no timeout, so the calling thread waits until Volley completes the
                // future; a failed request surfaces as the exception get() throws.
                return future.get();
            }
        };
    }
}
