/*
 * Network implementation of the check-in service. checkIn returns a deferred request whose execute
 * step builds a lucky-coin check-in request for the versioned check-in URL with an empty JSON
 * object as the body. It then adds that request to the injected Volley queue and blocks the
 * running thread until the reply arrives. The queue field is read inside execute, so injection
 * must finish before any returned request runs.
 */
package jp.co.valvilio.slide.common.luckycoin;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideLuckyCoinCheckInRequest;
import jp.co.valvilio.api.slide.model.SlideLuckyCoinCheckInResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

public class LuckyCoinCheckInServiceNetwork extends BaseAsyncService implements LuckyCoinCheckInService {
    @Inject
    public RequestQueue requestQueue;

    @Inject
    public LuckyCoinCheckInServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideLuckyCoinCheckInResponse> checkIn() {
        // Nothing is sent here; the network call happens only when the returned request's execute
        // method runs.
        return new BaseAsyncService.BaseAsyncRequest() {
            @Override
            public final Object execute() throws Exception {
                LuckyCoinCheckInServiceNetwork luckyCoinCheckInServiceNetwork = LuckyCoinCheckInServiceNetwork.this;
                luckyCoinCheckInServiceNetwork.getClass();
                // The same future is passed as both the success and the error listener, so
                // whatever Volley delivers ends up in it.
                RequestFuture future = RequestFuture.newFuture();
                SlideLuckyCoinCheckInRequest slideLuckyCoinCheckInRequest = new SlideLuckyCoinCheckInRequest(new BaseRequest.Settings(0, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_CHECK_IN, SlideConfig.Version.DEFAULT)), new JSONObject().toString(), future, future);
                luckyCoinCheckInServiceNetwork.requestQueue.add(slideLuckyCoinCheckInRequest);
                // Waits with no timeout until the future completes; a Volley error comes out of
                // get as an ExecutionException and propagates from execute.
                return (SlideLuckyCoinCheckInResponse) future.get();
            }
        };
    }
}
