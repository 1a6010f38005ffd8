/*
 * Implements the promotion-code service by handing out task objects, each bound to this instance
 * as its enclosing owner and reading its requestQueue when the task runs.
 */
package jp.co.valvilio.slide.common.promo;

import com.android.volley.RequestQueue;

import javax.inject.Inject;

import jp.co.valvilio.api.slide.model.SlidePromotionCodeMeResult;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeUseResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

public class PromotionCodeServiceNetwork extends BaseAsyncService implements PromotionCodeService {
    @Inject
    public RequestQueue requestQueue;

    @Inject
    public PromotionCodeServiceNetwork() {}

    @Override
    public AsyncRequest<SlidePromotionCodeMeResult> getPromotionCode() {
        return new FetchPromotionCodeTask(this);
    }

    @Override
    public final AsyncRequest<SlidePromotionCodeUseResult> usePromotionCode(final String promotionCode) {
        // A new task is built on every call; the code is checked for null only when the task runs,
        // not here.
        return new UsePromotionCodeTask(this, promotionCode);
    }
}
