package jp.co.valvilio.slide.common.promo;

import jp.co.valvilio.api.slide.model.SlidePromotionCodeMeResult;
import jp.co.valvilio.api.slide.model.SlidePromotionCodeUseResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;

/**
 * Promotion code queries; fetching the user's own code and submitting a code are separate
 * requests.
 */
public interface PromotionCodeService {
    /**
     * Get a promotion code for the user
     *
     * @return an Async Requester for the promotion code
     */
    AsyncRequest<SlidePromotionCodeMeResult> getPromotionCode();

    /**
     * Submit a promotion code
     *
     * @param promotionCode The code to submit
     *
     * @return An Async Requester for the submit attempt
     */
    AsyncRequest<SlidePromotionCodeUseResult> usePromotionCode(String promotionCode);
}
