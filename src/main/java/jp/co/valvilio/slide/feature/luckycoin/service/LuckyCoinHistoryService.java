/*
 * Contract for fetching the lucky coin history as an AsyncRequest of the history response.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinHistoryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinHistoryService {
    AsyncRequest<SlideLuckyCoinHistoryResponse> getHistory();
}
