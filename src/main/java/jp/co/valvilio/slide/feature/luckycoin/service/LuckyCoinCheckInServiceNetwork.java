/*
 * Performs the lucky coin check-in over Volley. checkIn wraps the work in a BaseAsyncRequest whose
 * compute builds a request to the versioned check-in URL and queues it on the injected
 * RequestQueue. It then blocks on a RequestFuture until a response or error arrives.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.slide.luckycoin.request.SlideLuckyCoinCheckInRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

public class LuckyCoinCheckInServiceNetwork extends BaseAsyncService implements LuckyCoinCheckInService {
    /**
     * Package-private so the members injector can assign it. It must be set before compute runs.
     */
    @Inject
    RequestQueue requestQueue;

    @Inject
    public LuckyCoinCheckInServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideLuckyCoinCheckInResponse> checkIn() {
        // Nothing is sent when checkIn is called; the request is built and queued only when
        // compute runs.
        return new BaseAsyncRequest() {
            @Override
            public final Object compute() throws Exception {
                RequestFuture future = RequestFuture.newFuture();
                // The body is an empty JSON object. The future is passed as both the success and
                // error listener, so either outcome completes it.
                LuckyCoinCheckInServiceNetwork.this.requestQueue.add(new SlideLuckyCoinCheckInRequest(new BaseRequest.Settings(0, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_CHECK_IN, SlideConfig.Version.DEFAULT)), new JSONObject().toString(), future, future));
                // get has no timeout, so it blocks the calling thread until Volley delivers. An
                // error reaches the caller as the exception thrown by get.
                return (SlideLuckyCoinCheckInResponse) future.get();
            }
        };
    }
}
