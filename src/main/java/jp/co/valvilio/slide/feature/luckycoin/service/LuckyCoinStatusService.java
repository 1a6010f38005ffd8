/*
 * Contract for reading the lucky coin status as an AsyncRequest of the status response.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinStatusService {
    AsyncRequest<SlideLuckyCoinStatusResponse> getStatus();
}
