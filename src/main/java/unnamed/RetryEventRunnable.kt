/*
 * Performs one step of a tracker's event sending. Mode 0 sends the next event, while any other
 * mode retries the current one. A retry stops early when the tracker is paused or the device is
 * offline. Otherwise it reads the stored response code and timeout flag for the tracker's
 * preference name, notifies an attached listener, logs and resends.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsPreferencesUtil
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsUtils
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase

class RetryEventRunnable(
    val tracker: GlossomAdsEventTrackerBase,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> tracker.sendNextEvent()
            else -> {
                val adNetworkName = tracker.prefName
                // Identity comparison with the enum constant. Returning here skips notifying,
                // logging and resending.
                if (tracker.trackerStat === GlossomAdsEventTrackerBase.TrackerStat.PAUSE) return
                if (!GlossomAdsUtils.isConnected(AdfurikunSdk.getAppContext())) return

                val retryCount = tracker.currentRetryCount()
                // When nothing is stored under this preference name, the listener receives -1 and
                // false.
                val trackingErrorCode =
                    GlossomAdsPreferencesUtil.getInt(
                        AdfurikunSdk.getAppContext(),
                        adNetworkName,
                        "response_code",
                        -1,
                    )
                val trackingErrorTimeout =
                    GlossomAdsPreferencesUtil.getBoolean(
                        AdfurikunSdk.getAppContext(),
                        adNetworkName,
                        "is_timeout",
                        false,
                    )

                tracker.eventListener?.let { listener ->
                    val decodeUrl = GlossomAdsUtils.decode(tracker.currentUrl())
                    // A blank decoded URL skips only the listener; the event is still logged and
                    // resent below.
                    if (decodeUrl.isNotBlank()) {
                        listener.onRetryEvent(
                            decodeUrl,
                            retryCount,
                            trackingErrorCode,
                            trackingErrorTimeout,
                            tracker.currentUniqueId(),
                        )
                    } else {
                        LogUtil.v("adfurikun", "retry event failed. decoded url is null")
                    }
                }

                LogUtil.v(
                    "adfurikun",
                    "retry event request (url = ${GlossomAdsUtils.decode(tracker.currentUrl())}, count = $retryCount)",
                )

                tracker.sendCurrentEvent()
            }
        }
    }

}
