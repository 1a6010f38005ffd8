/*
 * Fetches the user's promotion code by building a request for the promotion-code endpoint, queuing
 * it on the owning service's request queue and blocking on a future until the response arrives.
 */
package jp.co.valvilio.slide.common.promo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlidePromotionCodeMeRequest;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeMeResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

class FetchPromotionCodeTask extends BaseAsyncService.BaseAsyncRequest {
    public final PromotionCodeServiceNetwork owner;

    @Override
    public final Object compute() throws Exception {
        // Throws NullPointerException here if owner is null, before any request is built.
        owner.getClass();
        RequestFuture future = RequestFuture.newFuture();
        BaseRequest.Settings settings = new BaseRequest.Settings(
                0, SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_PROMOTION_CODE_ME, SlideConfig.Version.DEFAULT));
        SlidePromotionCodeMeRequest slidePromotionCodeMeRequest = new SlidePromotionCodeMeRequest(settings, future, future);
        slidePromotionCodeMeRequest.setToken("");
        RequestQueue requestQueue = owner.requestQueue;
        requestQueue.add(slidePromotionCodeMeRequest);
        // The future serves as both the success and the error listener, so get blocks this thread
        // until either one arrives; a network error surfaces as an ExecutionException.
        return (SlidePromotionCodeMeResult) future.get();
    }

    public FetchPromotionCodeTask(final PromotionCodeServiceNetwork owner) {
        owner.super();
        this.owner = owner;
    }
}
