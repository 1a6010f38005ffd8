package unnamed

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment

/**
 * Answer of the lucky-coin check-in started by the GET button: a success stores the coins now held
 * (stamped for today) and opens the got-coin screen for the coins granted; a failure shows the
 * offline dialog.
 */
class CoinRequestCallback(val fragment: LuckyCoinFragment) :
    ResponseListener<SlideLuckyCoinCheckInResponse>, ErrorListener {

    override fun onResponse(response: SlideLuckyCoinCheckInResponse) {
        fragment.coinRequestInFlight.set(false)
        fragment.coinPref.saveCoins(response.holdingCoins, true)
        fragment.startGotCoinScreen(response.grantedCoins)
        fragment.requestRefresh()
    }

    override fun onErrorResponse(exception: Exception) {
        fragment.coinRequestInFlight.set(false)
        fragment.showNetworkErrorDialog()
    }
}
