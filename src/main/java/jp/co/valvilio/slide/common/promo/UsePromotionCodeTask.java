/*
 * Submits a promotion code by wrapping it in a JSON body, sending it to the promotion-code-use
 * endpoint through the owner's request queue and blocking until the result comes back.
 */
package jp.co.valvilio.slide.common.promo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlidePromotionCodeUseRequest;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeUseResult;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONException;
import org.json.JSONObject;

class UsePromotionCodeTask extends BaseAsyncService.BaseAsyncRequest {
    public final PromotionCodeServiceNetwork owner;
    public final String promotionCode;

    @Override
    public final Object compute() throws Exception {
        owner.getClass();
        RequestFuture future = RequestFuture.newFuture();
        // The null check runs at execution, not in the constructor, so a null code raises
        // IllegalArgumentException only once the task is computed.
        if (promotionCode == null) {
            throw new IllegalArgumentException("Required parameter 'promotionCode' not set");
        }

        String url = SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_PROMOTION_CODE_USE, SlideConfig.Version.DEFAULT);
        BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
        JSONObject params = new JSONObject();

        try {
            // With a fixed key and a non-null String value, put cannot fail, so its checked
            // exception is rethrown as AssertionError; for code ABC the body becomes
            // {"promotionCode":"ABC"}.
            params.put("promotionCode", promotionCode);
        } catch (JSONException exception) {
            throw new AssertionError(exception);
        }

        SlidePromotionCodeUseRequest request = new SlidePromotionCodeUseRequest(settings, params.toString(), future, future);
        request.setToken("");
        RequestQueue requestQueue = owner.requestQueue;
        requestQueue.add(request);
        return (SlidePromotionCodeUseResult) future.get();
    }

    public UsePromotionCodeTask(final PromotionCodeServiceNetwork owner, final String str) {
        owner.super();
        this.owner = owner;
        this.promotionCode = str;
    }
}
