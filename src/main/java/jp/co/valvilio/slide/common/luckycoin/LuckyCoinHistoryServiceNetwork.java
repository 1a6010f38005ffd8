/*
 * Network implementation of the history service. getHistory returns a deferred request that, when
 * executed, sends a lucky-coin history request to the versioned history URL with an empty JSON
 * body through the injected Volley queue. It then waits on a future for the parsed response. Every
 * call builds a fresh request and future, so no state is shared between calls apart from the
 * injected queue.
 */
package jp.co.valvilio.slide.common.luckycoin;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideLuckyCoinHistoryRequest;
import jp.co.valvilio.api.slide.model.SlideLuckyCoinHistoryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONObject;

public class LuckyCoinHistoryServiceNetwork extends BaseAsyncService implements LuckyCoinHistoryService {

    @Inject
    public RequestQueue requestQueue;

    @Inject
    public LuckyCoinHistoryServiceNetwork() {
    }

    @Override
    public AsyncRequest<SlideLuckyCoinHistoryResponse> getHistory() {
        // Building the returned object sends nothing; the request goes out only when its execute
        // method is invoked.
        return new BaseAsyncService.BaseAsyncRequest() {
            @Override
            public final Object execute() throws Exception {
                LuckyCoinHistoryServiceNetwork luckyCoinHistoryServiceNetwork = LuckyCoinHistoryServiceNetwork.this;
                luckyCoinHistoryServiceNetwork.getClass();
                // This future acts as both the success and the error listener, so get returns the
                // response or rethrows the error.
                RequestFuture future = RequestFuture.newFuture();
                SlideLuckyCoinHistoryRequest slideLuckyCoinHistoryRequest = new SlideLuckyCoinHistoryRequest(new BaseRequest.Settings(0, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_HISTORY, SlideConfig.Version.DEFAULT)), new JSONObject().toString(), future, future);
                luckyCoinHistoryServiceNetwork.requestQueue.add(slideLuckyCoinHistoryRequest);
                // Blocks the executing thread with no timeout; a failed request surfaces as an
                // ExecutionException from get.
                return (SlideLuckyCoinHistoryResponse) future.get();
            }
        };
    }
}
