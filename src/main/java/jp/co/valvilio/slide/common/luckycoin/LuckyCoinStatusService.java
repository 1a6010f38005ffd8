/*
 * Declares the asynchronous call that fetches the current lucky-coin status response.
 */
package jp.co.valvilio.slide.common.luckycoin;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinStatusService {

    AsyncRequest<SlideLuckyCoinStatusResponse> getStatus();
}
