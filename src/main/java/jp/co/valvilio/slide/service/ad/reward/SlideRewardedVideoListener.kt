/*
 * Callbacks an ad sends while it prepares, plays and closes, each with the data or error for that
 * step.
 */
package jp.co.valvilio.slide.service.ad.reward

interface SlideRewardedVideoListener {
    fun onPrepareSuccess()

    fun onPrepareFailure(errorType: MovieError)

    fun onStartPlaying(data: SlideRewardedAdData)

    fun onFinishedPlaying()

    fun onFailedPlaying(errorType: MovieError)

    fun onAdClose(data: SlideRewardedAdData)
}
