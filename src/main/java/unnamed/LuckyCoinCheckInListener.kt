/*
 * Handles the result of a lucky coin check-in request for a LuckyCoinFragment. A successful status
 * grants coins, starts loading the coin-get interstitial, saves the holding coins and shows the
 * grant. A failed status shows a dialog and resets the check-in view. Every path clears
 * isRequesting at the end, so the fragment can send another request.
 */
package unnamed

import android.app.Activity
import android.content.Context

import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinInterstitialAdEventManager
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader

class LuckyCoinCheckInListener(
    @JvmField val fragment: LuckyCoinFragment
) : ResponseListener<SlideLuckyCoinCheckInResponse>, ErrorListener {
    /**
     * A failed request only hides progress and clears the flag; the check-in view is left as it
     * was.
     */
    override fun onErrorResponse(e: Exception?) {
        fragment.hideProgress()
        fragment.isRequesting.set(false)
    }

    override fun onResponse(result: SlideLuckyCoinCheckInResponse) {
        if (result.status()) {
            fragment.isCoinGranted.set(true)
            val coinGetInterstitialAdLoader: SpsInterstitialAdLoader = fragment.coinGetInterstitialAdLoader
            val context: Context = fragment.requireContext()
            coinGetInterstitialAdLoader.load(context)
            LuckyCoinInterstitialAdEventManager.adType =
                LuckyCoinInterstitialAdEventManager.AdType.COIN_GET
            result.grantedCoins
            fragment.coinPref.saveHoldingCoins(result.holdingCoins)
            fragment.analytics.sendScreenView("LuckyCoinHome", false)
            fragment.showGrantedCoins(result.grantedCoins)
        } else {
            val activity: Activity? = fragment.activity
            // requireActivity below throws when the fragment is detached, so the dialog is shown
            // only with a live activity; the view reset after it runs either way.
            if (activity != null && !activity.isFinishing) {
                val builder = GuestDialog.Builder(fragment.requireActivity())
                val message = builder.context.getString(R.string.lucky_coin_challenge_result_no_more)
                builder.messageView.setText(message)
                builder.setPositiveButton("OK", null, null)
                builder.dialog.show()
            }
            fragment.resetCheckInView()
            fragment.refreshView()
        }
        fragment.isRequesting.set(false)
    }
}
