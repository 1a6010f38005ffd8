package jp.tjkapp.adfurikunsdk.moviereward

/**
 * What an app hears from AdMobLowerReward and AdMobLowerInterstitial (setListener), which use Google's older ad API:
 * the load's result with its error code, the start, a click, the end (the reward earned, or the interstitial closed),
 * a failure to show and the close.
 */
interface AdMobLowerFullScreenListener {
    fun onPrepareSuccess()
    fun onPrepareFailure(errorCode: Int)
    fun onStartPlaying()
    fun onAdClicked()
    fun onFinishPlaying()
    fun onFailedPlaying(errorCode: Int)
    fun onAdClose()
}
