package jp.tjkapp.adfurikunsdk.moviereward

/** Callbacks of an [AdfurikunMovieReward], all on the main thread. */
interface AdfurikunMovieRewardListener {
    fun onPrepareSuccess(isRewarded: Boolean)
    fun onPrepareFailure(movieError: AdfurikunMovieError?)
    fun onStartPlaying(data: MovieRewardData)
    fun onFinishedPlaying(data: MovieRewardData)
    fun onFailedPlaying(data: MovieRewardData, movieError: AdfurikunMovieError?)
    fun onAdClose(data: MovieRewardData, isRewarded: Boolean)
}
