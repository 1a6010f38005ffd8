/*
 * Contract for a lottery draw whose outcome depends on whether it runs in tutorial mode.
 */
package jp.co.valvilio.slide.feature.luckycoin.service;

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinLotteryService {
    AsyncRequest<SlideLuckyCoinLotteryResponse> requestLottery(boolean tutorial);
}
