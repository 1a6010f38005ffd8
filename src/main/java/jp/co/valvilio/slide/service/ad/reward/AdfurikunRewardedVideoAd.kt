/*
 * Wraps an Adfurikun movie-reward object behind SlideRewardedVideoAd. Each SDK callback is
 * forwarded to the optional rewardedVideoListener and, for most callbacks, records a tracking
 * event under "ADFURI" keyed by the app ID. The SDK object is built with its listener already
 * attached, so callbacks can arrive as soon as onStart or load starts a request. SDK error types
 * are mapped to MovieError by a private extension before they reach the listener.
 */
package jp.co.valvilio.slide.service.ad.reward

import android.app.Activity
import javax.inject.Inject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData

class AdfurikunRewardedVideoAd @Inject constructor(val params: AdfuriParams, activity: Activity) : SlideRewardedVideoAd {
    /**
     * This is filled by member injection after construction. Every trackEvent call reads it, and
     * the property is lateinit, so a callback that tracks before injection throws.
     */
    @Inject
    lateinit var tracking: RewardedAdTracking

    /**
     * This is read when each callback runs, not captured, so it can be set or replaced after
     * construction. While it is null, callbacks still track but notify nobody.
     */
    override var rewardedVideoListener: SlideRewardedVideoListener? = null
    /**
     * The SDK object is created eagerly from the constructor's activity, and its listener is
     * attached in apply before any load can be requested.
     */
    private val movieReward: AdfurikunMovieReward = AdfurikunMovieReward(params.appId, activity, false)
            .apply {
                setAdfurikunMovieRewardListener(object : AdfurikunMovieRewardListener {
                    override fun onAdClose(data: MovieRewardData, isRewarded: Boolean) {
                        // Null SDK strings become empty strings so SlideRewardedAdData always gets
                        // non-null values. isRewarded is not used here, and closing is not
                        // tracked.
                        rewardedVideoListener?.onAdClose(SlideRewardedAdData(data.adfurikunAppId ?: "",
                                data.adnetworkKey ?: "", data.adnetworkName ?: ""))
                    }

                    override fun onFailedPlaying(data: MovieRewardData, movieError: AdfurikunMovieError?) {
                        // movieError may be null; convertError turns null into OTHER_ERROR.
                        rewardedVideoListener?.onFailedPlaying(movieError.convertError())
                        trackEvent("failedPlay")
                    }

                    override fun onFinishedPlaying(data: MovieRewardData) {
                        rewardedVideoListener?.onFinishedPlaying()
                        trackEvent("videoCompleted")
                    }

                    override fun onPrepareFailure(movieError: AdfurikunMovieError?) {
                        rewardedVideoListener?.onPrepareFailure(movieError.convertError())
                        // Only NO_AD_NETWORK is tracked as "noAd"; every other failure, NO_AD
                        // included, is tracked as "error".
                        if (movieError?.errorType == AdfurikunMovieError.MovieErrorType.NO_AD_NETWORK) trackEvent("noAd")
                        else trackEvent("error")
                    }

                    override fun onPrepareSuccess(isRewarded: Boolean) {
                        rewardedVideoListener?.onPrepareSuccess()
                        trackEvent("finishedLoading")
                    }

                    override fun onStartPlaying(data: MovieRewardData) {
                        rewardedVideoListener?.onStartPlaying(SlideRewardedAdData(data.adfurikunAppId ?: "",
                                data.adnetworkKey ?: "", data.adnetworkName ?: ""))
                        trackEvent("play")
                    }
                })
            }

    /**
     * Most types map to the MovieError of the same name. A null error or null type gives
     * OTHER_ERROR, LOADING is merged into ALREADY_LOADING, and NO_SUPPORT_API_VERSION falls to
     * OTHER_ERROR. The when has no else, so it must cover every SDK type to compile.
     */
    private fun AdfurikunMovieError?.convertError(): MovieError {
        return when (this?.errorType) {
            null -> MovieError.OTHER_ERROR
            // the SDK's first error types, beside the ones below
            AdfurikunMovieError.MovieErrorType.NO_AD -> MovieError.NO_AD
            AdfurikunMovieError.MovieErrorType.NO_NETWORK -> MovieError.NO_NETWORK
            AdfurikunMovieError.MovieErrorType.LOADING -> MovieError.ALREADY_LOADING
            AdfurikunMovieError.MovieErrorType.NO_SUPPORT_API_VERSION -> MovieError.OTHER_ERROR
            AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_LOAD_FAILURE -> MovieError.PLAYER_ITEM_LOAD_FAILURE
            AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE -> MovieError.PLAYER_ITEM_PLAY_FAILURE
            AdfurikunMovieError.MovieErrorType.OTHER_ERROR -> MovieError.OTHER_ERROR
            AdfurikunMovieError.MovieErrorType.OUT_OF_STOCK -> MovieError.OUT_OF_STOCK
            AdfurikunMovieError.MovieErrorType.NO_AD_NETWORK -> MovieError.NO_AD_NETWORK
            AdfurikunMovieError.MovieErrorType.INVALID_APP_ID -> MovieError.INVALID_APP_ID
            AdfurikunMovieError.MovieErrorType.NETWORK_DISCONNECT -> MovieError.NETWORK_DISCONNECT
            AdfurikunMovieError.MovieErrorType.API_REQUEST_FAILURE -> MovieError.API_REQUEST_FAILURE
            AdfurikunMovieError.MovieErrorType.ALREADY_LOADING -> MovieError.ALREADY_LOADING
            AdfurikunMovieError.MovieErrorType.EXCEED_FREQUENCY -> MovieError.EXCEED_FREQUENCY
            AdfurikunMovieError.MovieErrorType.SHORT_INTERVAL -> MovieError.SHORT_INTERVAL
            AdfurikunMovieError.MovieErrorType.AD_NOT_READY -> MovieError.AD_NOT_READY
            AdfurikunMovieError.MovieErrorType.ALREADY_PLAYING -> MovieError.ALREADY_PLAYING
            AdfurikunMovieError.MovieErrorType.INTERNAL_ERROR -> MovieError.INTERNAL_ERROR
        }
    }

    /**
     * Readiness comes straight from the SDK's isPrepared flag.
     */
    override fun isReady() = movieReward.isPrepared

    /**
     * This requests an ad without the "adRequest" event that load records.
     */
    override fun onStart() {
        movieReward.load()
    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStop() {

    }

    /**
     * The listener is detached before the SDK object is destroyed, so the SDK is left holding no
     * reference back to this wrapper.
     */
    override fun onDestroy() {
        movieReward.removeAdfurikunMovieRewardListener()
        movieReward.onDestroy()
    }

    /**
     * An already prepared ad is reported to the listener at once, with no new request and no
     * tracking. Otherwise a request is made and tracked as "adRequest", and "finishedLoading"
     * follows later through onPrepareSuccess.
     */
    override fun load() {
        if (movieReward.isPrepared) {
            // it is loaded already
            rewardedVideoListener?.onPrepareSuccess()
        } else {
            movieReward.load()
            trackEvent("adRequest")
        }
    }

    /**
     * The outcome arrives through the SDK listener as "play", then "videoCompleted" or
     * "failedPlay".
     */
    override fun play() {
        movieReward.play()
    }

    /**
     * Every event is tagged "ADFURI" plus the app ID, so events from different app IDs stay apart.
     */
    private fun trackEvent(event: String) {
        tracking.trackEvent("ADFURI", params.appId, event)
    }

    companion object
}
