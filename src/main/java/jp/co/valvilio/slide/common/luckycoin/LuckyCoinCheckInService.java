/*
 * Declares the asynchronous check-in call, whose result arrives as a lucky-coin check-in response.
 */
package jp.co.valvilio.slide.common.luckycoin;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinCheckInResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinCheckInService {

    AsyncRequest<SlideLuckyCoinCheckInResponse> checkIn();
}
