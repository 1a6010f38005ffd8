/*
 * Handles taps on an in-house native ad. Mode 0 passes the negation of z to b. Any other mode
 * checks the click timing, opens the landing page in an external browser and reports the click
 * only if the browser opened.
 */
package unnamed

import android.view.View

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunInHouseNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.NativeAdWorker_9998
import jp.tjkapp.adfurikunsdk.moviereward.Util

class NativeAdClickListener(val ad: AdfurikunInHouseNativeAd, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> ad.b(!ad.z)
            else -> {
                // クリック有効タイミングの判定を行う
                val validTiming = AdfurikunInHouseNativeAd.G?.getClickValidTiming()
                // A click is accepted when the timing is anything other than FINISH, including
                // null, or when ad.p is true.
                if (validTiming != NativeAdWorker_9998.ClickValidTiming.FINISH
                        || ad.p) {
                    val worker = AdfurikunInHouseNativeAd.G
                    if (worker != null) {
                        val lpUrl = worker.getLpUrl()
                        if (lpUrl != null && Util.Companion.openExternalBrowser(lpUrl)) {
                            AdfurikunInHouseNativeAd.G?.onClick()
                        }
                    }
                }
            }
        }
    }
}
