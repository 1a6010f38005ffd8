/*
 * Requests a lucky coin lottery draw over Volley. requestLottery captures the tutorial flag, and
 * the returned BaseAsyncRequest's compute copies it into a shared field. compute then picks a
 * lotteryCode from that field, queues the request on the injected RequestQueue, and blocks on a
 * RequestFuture for the lottery response.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import javax.inject.Inject;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.sps.SlideConfig;
import jp.co.valvilio.api.sps.slide.luckycoin.request.SlideLuckyCoinLotteryRequest;
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyCoinLotteryServiceNetwork extends BaseAsyncService implements LuckyCoinLotteryService {
    /**
     * Package-private for the members injector and must be set before compute runs.
     */
    @Inject
    RequestQueue requestQueue;
    /**
     * Shared by every request from this instance; it holds the flag from whichever compute wrote
     * it most recently.
     */
    public boolean tutorial = false;

    @Inject
    public LuckyCoinLotteryServiceNetwork() {
    }

    @Override
    public final AsyncRequest<SlideLuckyCoinLotteryResponse> requestLottery(boolean tutorial) {
        // Copied into a final local so the anonymous request can read it when compute runs later.
        final boolean isTutorial = tutorial;
        return new BaseAsyncRequest() {
            @Override
            public final Object compute() throws Exception {
                // The flag is written to the field and then read back from it, so the code sent
                // depends on the field's value at that point.
                LuckyCoinLotteryServiceNetwork.this.tutorial = isTutorial;
                RequestFuture future = RequestFuture.newFuture();
                boolean tutorialLottery = LuckyCoinLotteryServiceNetwork.this.tutorial;
                BaseRequest.Settings settings = new BaseRequest.Settings(1, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_LOTTERY, SlideConfig.Version.DEFAULT));
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject();
                    // A tutorial value of true sends lotteryCode lottery_version_02_tutorial;
                    // false sends lottery_version_02_5.
                    if (tutorialLottery) {
                        jsonObject.put("lotteryCode", "lottery_version_02_tutorial");
                    } else {
                        jsonObject.put("lotteryCode", "lottery_version_02_5");
                    }
                } catch (JSONException e) {
                    // put with a non-null key and string value is not expected to throw, so a
                    // JSONException is treated as impossible and rethrown unchecked.
                    throw new AssertionError(e);
                }
                LuckyCoinLotteryServiceNetwork.this.requestQueue.add(new SlideLuckyCoinLotteryRequest(settings, jsonObject.toString(), future, future));
                // Waits without a timeout for Volley to complete the future. An error is thrown
                // from get.
                return (SlideLuckyCoinLotteryResponse) future.get();
            }
        };
    }
}
