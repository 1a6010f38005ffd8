package unnamed

import jp.co.valvilio.slide.common.async.ErrorListener

/** Failure of a lucky-coin card draw (CoinApiCenter.drawLottery); the challenge screen passes a lambda. */
fun interface LuckyCoinLotteryErrorListener : ErrorListener
