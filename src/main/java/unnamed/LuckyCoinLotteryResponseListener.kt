package unnamed

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse
import jp.co.valvilio.slide.common.async.ResponseListener

/** Result of a lucky-coin card draw (CoinApiCenter.drawLottery); the challenge screen passes a lambda. */
fun interface LuckyCoinLotteryResponseListener : ResponseListener<SlideLuckyCoinLotteryResponse>
