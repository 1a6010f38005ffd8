package unnamed

import android.view.View
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_9998
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRewardAd
import jp.tjkapp.adfurikunsdk.moviereward.Util

/**
 * Click handling for the reward ad views; [caseIndex] selects the clicked view's action.
 */
class RewardAdClickListener(
    val ad: AdfurikunRewardAd,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // Each click flips ad.H and passes the new value to c.
                ad.c(!ad.H)
            }
            1 -> {
                ad.destroy()
                ad.a()
            }
            2 -> {
                // destroy() runs before a(); finishPlaying is sent only when ad.I is set.
                ad.destroy()
                if (ad.I) {
                    AdfurikunRewardAd.R?.finishPlaying()
                }
                ad.a()
            }
            3 -> {
                val worker = AdfurikunRewardAd.R
                if (worker != null) {
                    val url = worker.lpUrl
                    if (url != null) {
                        // a() runs before leaving only when adCloseBeforeTransition is 1 and the
                        // URL is non-empty. An empty URL still goes to openExternalBrowser.
                        if (AdfurikunRewardAd.R?.adCloseBeforeTransition == 1 && url.isNotEmpty()) {
                            ad.a()
                        }
                        // A click is counted only if the browser actually opened.
                        if (Util.openExternalBrowser(url)) {
                            AdfurikunRewardAd.R?.adClick()
                        }
                    }
                }
            }
            else -> {
                val worker = AdfurikunRewardAd.R
                // With FINISH timing, clicks are ignored until ad.w is set.
                if (worker != null && worker.clickValidTiming == AdNetworkWorker_9998.ClickValidTiming.FINISH && !ad.w) {
                    return
                }
                val url = AdfurikunRewardAd.R?.lpUrl
                if (url != null) {
                    if (AdfurikunRewardAd.R?.adCloseBeforeTransition == 1 && url.isNotEmpty()) {
                        // Unlike case 3, playback is finished before a() closes the view.
                        AdfurikunRewardAd.R?.finishPlaying()
                        ad.a()
                    }
                    if (Util.openExternalBrowser(url)) {
                        AdfurikunRewardAd.R?.adClick()
                    }
                }
            }
        }
    }
}
