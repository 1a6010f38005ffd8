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
                // Each click flips soundOn and passes the new value to setMuted.
                ad.setMuted(!ad.soundOn)
            }
            1 -> {
                ad.destroy()
                ad.close()
            }
            2 -> {
                // destroy() runs before close(); finishPlaying is sent only when ad.isImageContent is set.
                ad.destroy()
                if (ad.isImageContent) {
                    AdfurikunRewardAd.sAdNetworkWorker?.finishPlaying()
                }
                ad.close()
            }
            3 -> {
                val worker = AdfurikunRewardAd.sAdNetworkWorker
                if (worker != null) {
                    val url = worker.lpUrl
                    if (url != null) {
                        // close() runs before leaving only when adCloseBeforeTransition is 1 and the
                        // URL is non-empty. An empty URL still goes to openExternalBrowser.
                        if (AdfurikunRewardAd.sAdNetworkWorker?.adCloseBeforeTransition == 1 && url.isNotEmpty()) {
                            ad.close()
                        }
                        // A click is counted only if the browser actually opened.
                        if (Util.openExternalBrowser(url)) {
                            AdfurikunRewardAd.sAdNetworkWorker?.adClick()
                        }
                    }
                }
            }
            else -> {
                val worker = AdfurikunRewardAd.sAdNetworkWorker
                // With FINISH timing, clicks are ignored until ad.finished is set.
                if (worker != null && worker.clickValidTiming == AdNetworkWorker_9998.ClickValidTiming.FINISH && !ad.finished) {
                    return
                }
                val url = AdfurikunRewardAd.sAdNetworkWorker?.lpUrl
                if (url != null) {
                    if (AdfurikunRewardAd.sAdNetworkWorker?.adCloseBeforeTransition == 1 && url.isNotEmpty()) {
                        // Unlike case 3, playback is finished before close() closes the view.
                        AdfurikunRewardAd.sAdNetworkWorker?.finishPlaying()
                        ad.close()
                    }
                    if (Util.openExternalBrowser(url)) {
                        AdfurikunRewardAd.sAdNetworkWorker?.adClick()
                    }
                }
            }
        }
    }
}
