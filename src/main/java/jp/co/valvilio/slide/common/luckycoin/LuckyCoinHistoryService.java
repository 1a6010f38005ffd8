/*
 * Declares the asynchronous call that fetches the lucky-coin history response.
 */
package jp.co.valvilio.slide.common.luckycoin;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinHistoryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinHistoryService {

    AsyncRequest<SlideLuckyCoinHistoryResponse> getHistory();
}
