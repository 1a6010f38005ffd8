/*
 * Declares one operation, logging an action of a given type on a coupon, whose outcome is
 * delivered as an AsyncRequest of SlideLoggingResult.
 */
package jp.co.valvilio.slide.common.tracking;

import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingCouponsActionType;
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LoggingService {
    AsyncRequest<SlideLoggingResult> logCouponAction(long couponId, LoggingCouponsActionType actionType);
}
