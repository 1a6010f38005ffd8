/*
 * Handles one failed playback for an ad network worker. It logs the failure, sets the worker as
 * not playing, and reports the error through the worker's manager and both optional callbacks.
 * When the ad info has a positive check interval, check count and suspend time, each failure adds
 * to K inside a window ending at L. Reaching the count inside that window calls the reset, stores
 * a resume time in M, sets O, and sends four timing values to the event tracker. It always ends by
 * sending a played point and recording the failure time for the worker's key.
 */
package unnamed

import java.util.ArrayList

import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunPlayedPoint
import jp.tjkapp.adfurikunsdk.moviereward.FileUtil
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

import org.json.JSONArray
import org.json.JSONObject

class PlayErrorHandler(
    @JvmField val adNetwork: AdNetworkWorker,
    @JvmField val code: Int,
    @JvmField val errorMessage: String,
    @JvmField val adIndex: Int,
    @JvmField val errorType: AdfurikunMovieError.MovieErrorType,
) : () -> Unit {

    override fun invoke() {
        val entry = adNetwork
        val message = errorMessage
        val type = errorType
        val logMessage = "onFailedPlaying: [コールバック]動画視聴失敗(アドネットワーク:" +
            entry.getMOriginalAdNetworkName() + ", アドネットワークキー:" +
            entry.getAdNetworkKey() + ")"
        LogUtil.Companion.i("adfurikun", logMessage)
        // Cleared before the error is reported to the manager or the callbacks.
        entry.setMIsPlaying(false)
        val mManager = entry.o
        // Without a manager the error is not sent, but the callbacks below still run.
        if (mManager != null) {
            val adNetworkKey = adNetwork.getAdNetworkKey()
            val mLookupId = adNetwork.getMLookupId()
            mManager.sendPlayError(adNetworkKey, code, message, mLookupId, adIndex, adNetwork.z)
        }

        // The error list holds a single entry, built from this worker's key, code and message.
        val errors = ArrayList<AdNetworkError>()
        errors.add(AdNetworkError(adNetwork.getAdNetworkKey(), code, message))
        val movieError = AdfurikunMovieError(type, errors)

        val movieCallback = adNetwork.D
        if (movieCallback != null) {
            movieCallback.onFailedPlaying(adNetwork.getMovieData(), movieError)
        }
        val movieRewardCallback = adNetwork.E
        if (movieRewardCallback != null) {
            movieRewardCallback.onFailedPlaying(adNetwork.getMovieData(), movieError)
        }

        val mNetworkManager = entry.o
        val mGetInfo = mNetworkManager?.getMGetInfo()

        val adInfo = mGetInfo?.getAdInfo()
        if (adInfo != null) {
            val playErrorCheckInterval = adInfo.getPlayErrorCheckInterval()
            val playErrorCheckCount = adInfo.getPlayErrorCheckCount()
            val playErrorSuspendTime = adInfo.getPlayErrorSuspendTime()

            // If any of the three settings is zero or negative, no counting happens; the played
            // point and the failure time below still run.
            if (playErrorCheckInterval > 0L && playErrorCheckCount > 0 && playErrorSuspendTime > 0L) {
                val currentTimeMillis = System.currentTimeMillis()
                entry.K++
                // an expired check window starts counting again
                if (entry.L < currentTimeMillis) {
                    entry.`resetPlayErrorCount$sdk_release`()
                    // After the reset call this failure is added once more.
                    entry.K += 1
                }
                val errorCount = entry.K
                // Only a failure that leaves K at 1 opens a window, ending interval ms from now;
                // later failures inside it keep that end. For example, now 1000000 and interval
                // 60000 give L = 1060000, and with count 3 the third failure before then reaches
                // the check below.
                if (errorCount == 1) {
                    entry.L = currentTimeMillis + playErrorCheckInterval
                }

                if (errorCount >= playErrorCheckCount) {
                    val mPlayErrorStartTime = entry.L
                    // When L equals now exactly, no suspend happens even at the count.
                    if (mPlayErrorStartTime > currentTimeMillis) {
                        // The window start is L minus the interval, in whole seconds: L 1060000
                        // and interval 60000 give 1000.
                        val startSeconds = (mPlayErrorStartTime - playErrorCheckInterval) / 1000
                        val suspendSeconds = currentTimeMillis / 1000
                        var resumeTime = currentTimeMillis
                        // Now 1030000 with suspend time 300000 gives 1330000 ms, sent as
                        // resume_adnetwork_time "1330".
                        resumeTime += playErrorSuspendTime
                        entry.`resetPlayErrorCount$sdk_release`()
                        entry.M = resumeTime
                        entry.O = true

                        // Each parameter is an object with key and value, and every value is sent
                        // as a string.
                        val params = JSONArray()
                        val startEntry = JSONObject().put("key", "play_error_start_time").put("value", startSeconds.toString())
                        params.put(startEntry)
                        val countEntry = JSONObject().put("key", "play_error_count").put("value", errorCount.toString())
                        params.put(countEntry)
                        val suspendEntry = JSONObject().put("key", "suspend_adnetwork_time").put("value", suspendSeconds.toString())
                        params.put(suspendEntry)
                        val resumeSeconds = resumeTime / 1000
                        val resumeEntry = JSONObject().put("key", "resume_adnetwork_time").put("value", resumeSeconds.toString())
                        params.put(resumeEntry)

                        val tracker = AdfurikunEventTracker.INSTANCE
                        val manager = adNetwork.o
                        tracker.sendSuspendAdNetworkError(manager, params, adNetwork.getAdNetworkKey())
                    }
                }
            }
        }

        // the mask 1 keeps the default value of the first argument
        AdfurikunPlayedPoint.`sendPlayedPoint$default`(AdfurikunPlayedPoint.INSTANCE, false, 1, null)

        // Runs after every failure, whether or not a suspend happened.
        FileUtil.Companion.setPlayFailTimeInfo(adNetwork.d, adNetwork.getAdNetworkKey())
    }
}
