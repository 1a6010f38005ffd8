/*
 * Adapts a Lorlevik rewarded video to SlideRewardedVideoAd. The init block builds settings with
 * test and debug modes off, gets the SDK instance for the group and unit IDs, and attaches a
 * listener that forwards each callback to rewardedVideoListener and tracks most of them. Loading
 * starts only through load. play shows the ad and then clears the SDK cache. The lifecycle hooks
 * do nothing.
 */
package jp.co.valvilio.slide.service.ad.reward

import android.app.Activity
import javax.inject.Inject
import jp.lorlevik.fluctsdk.LorlevikErrorCode
import jp.lorlevik.fluctsdk.LorlevikRewardedVideo
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoSettings
import jp.lorlevik.fluctsdk.clearLorlevikCache

/**
 * Adapts LorlevikRewardedVideo to SlideRewardedVideoAd. Events are logged under "LORLEVIK" keyed by
 * unitKey.
 */
class LorlevikRewardedVideoAd @Inject constructor(params: LorlevikParams, activity: Activity) : SlideRewardedVideoAd {
    /**
     * This is lateinit and injected after construction. Any callback or load that tracks before
     * injection throws.
     */
    @Inject
    lateinit var tracking: RewardedAdTracking

    /**
     * Callbacks read this when they run, so it can be set after construction. While it is null,
     * events are tracked but no one is notified.
     */
    override var rewardedVideoListener: SlideRewardedVideoListener? = null
    /**
     * This is assigned in init, because the listener that fills it is built there.
     */
    private val lorlevikVideo: LorlevikRewardedVideo
    /**
     * This is declared before init, so it is already set when the listener uses it. For example,
     * groupId "g" and unitId "u" give "g-u".
     */
    private val unitKey: String = params.groupId + "-" + params.unitId

    init {
        val settings = LorlevikRewardedVideoSettings.Builder()
                .testMode(false)
                .debugMode(false)
                .build()

        lorlevikVideo = LorlevikRewardedVideo.getInstance(params.groupId,
                params.unitId, activity, settings).apply {
            setListener(object : LorlevikRewardedVideo.Listener {
                override fun onLoaded(groupId: String?, unitId: String?) {
                    rewardedVideoListener?.onPrepareSuccess()
                    trackEvent("finishedLoading")
                }

                override fun onFailedToLoad(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?) {
                    // CONNECTION_TIMEOUT and BAD_REQUEST both become API_REQUEST_FAILURE. A null
                    // or unlisted code becomes OTHER_ERROR.
                    val error = when (errorCode) {
                        LorlevikErrorCode.LOAD_FAILED -> MovieError.PLAYER_ITEM_LOAD_FAILURE
                        LorlevikErrorCode.NO_ADS -> MovieError.NO_AD
                        LorlevikErrorCode.CONNECTION_TIMEOUT -> MovieError.API_REQUEST_FAILURE
                        LorlevikErrorCode.BAD_REQUEST -> MovieError.API_REQUEST_FAILURE
                        LorlevikErrorCode.NOT_CONNECTED_TO_INTERNET -> MovieError.NO_NETWORK
                        LorlevikErrorCode.VIDEO_PLAY_FAILED -> MovieError.PLAYER_ITEM_PLAY_FAILURE
                        else -> MovieError.OTHER_ERROR
                    }

                    rewardedVideoListener?.onPrepareFailure(error)
                    // Only NO_AD is tracked as "noAd"; every other failure is tracked as "error".
                    if (error == MovieError.NO_AD) trackEvent("noAd")
                    else trackEvent("error")
                }

                override fun onOpened(groupId: String?, unitId: String?) {
                    // no-op
                }

                override fun onStarted(groupId: String?, unitId: String?) {
                    // unitKey fills the app ID slot, and the network key and name are both
                    // "LORLEVIK".
                    rewardedVideoListener?.onStartPlaying(SlideRewardedAdData(unitKey, "LORLEVIK", "LORLEVIK"))
                    trackEvent("play")
                }

                // The reward signal is what reports onFinishedPlaying and "videoCompleted", so the
                // listener treats a granted reward as a finished video.
                override fun onShouldReward(groupId: String?, unitId: String?) {
                    rewardedVideoListener?.onFinishedPlaying()
                    trackEvent("videoCompleted")
                }

                override fun onClosed(groupId: String?, unitId: String?) {
                    rewardedVideoListener?.onAdClose(SlideRewardedAdData(unitKey, "LORLEVIK", "LORLEVIK"))
                }

                // The SDK error code is ignored; every play failure is reported as
                // PLAYER_ITEM_PLAY_FAILURE.
                override fun onFailedToPlay(groupId: String?, unitId: String?, errorCode: LorlevikErrorCode?) {
                    rewardedVideoListener?.onFailedPlaying(MovieError.PLAYER_ITEM_PLAY_FAILURE)
                    trackEvent("failedPlay")
                }
            })
        }
    }

    override fun isReady() = lorlevikVideo.isAdLoaded

    /**
     * Unlike the Adfurikun wrapper, nothing is preloaded here, so load must be called before play.
     */
    override fun onStart() {
        // no-op
    }

    override fun onPause() {
        // no-op
    }

    override fun onResume() {
        // no-op
    }

    override fun onStop() {
        // no-op
    }

    override fun onDestroy() {
        // no-op
    }

    /**
     * An ad that is already loaded is reported as a success immediately, with no new request and
     * no tracking. Otherwise a request is made and tracked as "adRequest".
     */
    override fun load() {
        if (lorlevikVideo.isAdLoaded) {
            // it is loaded already
            rewardedVideoListener?.onPrepareSuccess()
        } else {
            lorlevikVideo.loadAd()
            trackEvent("adRequest")
        }
    }

    /**
     * clearLorlevikCache runs right after show on every play. The results arrive later through
     * onStarted, onShouldReward, onFailedToPlay and onClosed.
     */
    override fun play() {
        lorlevikVideo.show()
        clearLorlevikCache()
    }

    private fun trackEvent(event: String) {
        tracking.trackEvent("LORLEVIK", unitKey, event)
    }

    companion object
}
