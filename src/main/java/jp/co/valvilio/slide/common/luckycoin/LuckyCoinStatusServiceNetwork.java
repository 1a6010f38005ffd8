/*
 * Network implementation of the status service. getStatus returns a deferred request whose execute
 * step builds a status request for the versioned status URL with an empty JSON body. It adds that
 * request to the injected Volley queue and waits on a future for the typed response. The queue
 * must be injected before execute runs because execute reads the field directly.
 */
package jp.co.valvilio.slide.common.luckycoin;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideLuckyCoinStatusRequest;
import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

public class LuckyCoinStatusServiceNetwork extends BaseAsyncService implements LuckyCoinStatusService {

    @Inject
    public RequestQueue requestQueue;

    @Inject
    public LuckyCoinStatusServiceNetwork() {
    }

    @Override
    public AsyncRequest<SlideLuckyCoinStatusResponse> getStatus() {
        // The returned request is inert until its execute method is called, so creating it causes
        // no network traffic.
        return new BaseAsyncService.BaseAsyncRequest() {
            @Override
            public final Object execute() throws Exception {
                LuckyCoinStatusServiceNetwork luckyCoinStatusServiceNetwork = LuckyCoinStatusServiceNetwork.this;
                luckyCoinStatusServiceNetwork.getClass();
                // The future serves as both listeners, collecting either the parsed response or
                // the Volley error.
                RequestFuture future = RequestFuture.newFuture();
                SlideLuckyCoinStatusRequest slideLuckyCoinStatusRequest = new SlideLuckyCoinStatusRequest(new BaseRequest.Settings(0, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT)), new JSONObject().toString(), future, future);
                luckyCoinStatusServiceNetwork.requestQueue.add(slideLuckyCoinStatusRequest);
                // Blocks without a timeout; an error response is rethrown by get as an
                // ExecutionException.
                return (SlideLuckyCoinStatusResponse) future.get();
            }
        };
    }
}
