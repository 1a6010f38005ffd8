/*
 * Network implementation of the lottery service. requestLottery returns a deferred request that,
 * on execute, stores the tutorial flag on the service instance and picks a lottery code from it.
 * It sends that code as a JSON body to the versioned lottery URL through the injected Volley queue
 * and blocks until the reply arrives. Unlike the other lucky-coin calls here, its settings pass 1
 * rather than 0 and its body is not empty.
 */
package jp.co.valvilio.slide.common.luckycoin;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideLuckyCoinLotteryRequest;
import jp.co.valvilio.api.slide.model.SlideLuckyCoinLotteryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyCoinLotteryServiceNetwork extends BaseAsyncService implements LuckyCoinLotteryService {
    @Inject
    public RequestQueue requestQueue;
    /**
     * Holds the flag of the most recently executed request; it is written inside execute, not when
     * requestLottery is called.
     */
    public boolean tutorial = false;

    @Inject
    public LuckyCoinLotteryServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideLuckyCoinLotteryResponse> requestLottery(boolean isTutorial) {
        return new BaseAsyncService.BaseAsyncRequest() {
            @Override
            public final Object execute() throws Exception {
                LuckyCoinLotteryServiceNetwork luckyCoinLotteryServiceNetwork = LuckyCoinLotteryServiceNetwork.this;
                luckyCoinLotteryServiceNetwork.tutorial = isTutorial;
                RequestFuture future = RequestFuture.newFuture();
                // The builder reads the flag back from the field that was just written, so the
                // body matches this call's argument.
                SlideLuckyCoinLotteryRequest.Builder builder = new SlideLuckyCoinLotteryRequest.Builder(luckyCoinLotteryServiceNetwork.tutorial);
                BaseRequest.Settings settings = new BaseRequest.Settings(1, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_LOTTERY, SlideConfig.Version.DEFAULT));
                // Request body selects the tutorial or the regular lottery
                JSONObject body;
                try {
                    body = new JSONObject();
                    // For example, isTutorial true sends
                    // {"lotteryCode":"lottery_version_02_tutorial"}, and false sends
                    // {"lotteryCode":"lottery_version_02_5"}.
                    if (builder.tutorial) {
                        body.put("lotteryCode", "lottery_version_02_tutorial");
                    } else {
                        body.put("lotteryCode", "lottery_version_02_5");
                    }
                } catch (JSONException e) {
                    // Putting a fixed non-null string key and value is not expected to throw, so a
                    // JSONException is treated as impossible and rethrown unchecked.
                    throw new AssertionError(e);
                }
                SlideLuckyCoinLotteryRequest slideLuckyCoinLotteryRequest = new SlideLuckyCoinLotteryRequest(settings, body.toString(), future, future);
                luckyCoinLotteryServiceNetwork.requestQueue.add(slideLuckyCoinLotteryRequest);
                // Blocks with no timeout like the other calls; an error response comes out of get
                // as an ExecutionException.
                return (SlideLuckyCoinLotteryResponse) future.get();
            }
        };
    }
}
