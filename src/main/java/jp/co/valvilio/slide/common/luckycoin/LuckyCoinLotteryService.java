/*
 * Declares the asynchronous lottery call, which takes a flag that selects the tutorial lottery.
 */
package jp.co.valvilio.slide.common.luckycoin;

import jp.co.valvilio.api.slide.model.SlideLuckyCoinLotteryResponse;
import jp.co.valvilio.slide.common.async.AsyncRequest;

public interface LuckyCoinLotteryService {

    AsyncRequest<SlideLuckyCoinLotteryResponse> requestLottery(boolean isTutorial);
}
