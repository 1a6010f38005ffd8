/*
 * Network implementation of the video service. getVideo returns a deferred request that, when
 * executed, sends a video request to the versioned video URL with an empty JSON body via the
 * injected Volley queue. It then blocks on a future until the response or an error arrives. Each
 * execution creates its own request and future, so repeated calls do not interfere.
 */
package jp.co.valvilio.slide.common.luckycoin;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideLuckyCoinVideoRequest;
import jp.co.valvilio.api.slide.model.SlideLuckyCoinVideoResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

public class LuckyCoinVideoServiceNetwork extends BaseAsyncService implements LuckyCoinVideoService {

    @Inject
    public RequestQueue requestQueue;

    @Inject
    public LuckyCoinVideoServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideLuckyCoinVideoResponse> getVideo() {
        // Creating this object sends nothing; the call happens only when its execute method runs.
        return new BaseAsyncService.BaseAsyncRequest() {
            @Override
            public final Object execute() throws Exception {
                LuckyCoinVideoServiceNetwork luckyCoinVideoServiceNetwork = LuckyCoinVideoServiceNetwork.this;
                luckyCoinVideoServiceNetwork.getClass();
                // Registered as both the success and the error listener, so the outcome of the
                // request always lands in this future.
                RequestFuture future = RequestFuture.newFuture();
                SlideLuckyCoinVideoRequest slideLuckyCoinVideoRequest = new SlideLuckyCoinVideoRequest(new BaseRequest.Settings(0, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_VIDEO, SlideConfig.Version.DEFAULT)), new JSONObject().toString(), future, future);
                luckyCoinVideoServiceNetwork.requestQueue.add(slideLuckyCoinVideoRequest);
                // Waits with no timeout; a failed request comes out of get as an
                // ExecutionException and leaves execute.
                return (SlideLuckyCoinVideoResponse) future.get();
            }
        };
    }
}
