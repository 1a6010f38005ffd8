/*
 * Contract for one check-in call that returns an AsyncRequest producing the server's check-in
 * response.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinCheckInService {
    AsyncRequest<SlideLuckyCoinCheckInResponse> checkIn();
}
