package jp.tjkapp.adfurikunsdk.moviereward

/**
 * What an app hears from AdMobHighReward and AdMobHighInterstitial (setListener): the load's result with Google's
 * error code and message, the start, the end (the reward earned, or the interstitial closed), a failure to show and
 * the close.
 */
interface AdMobHighFullScreenListener {
    fun onPrepareSuccess()
    fun onPrepareFailure(errorCode: Int, errorMessage: String)
    fun onStartPlaying()
    fun onFinishPlaying()
    fun onFailedPlaying(errorCode: Int, errorMessage: String)
    fun onAdClose()
}
