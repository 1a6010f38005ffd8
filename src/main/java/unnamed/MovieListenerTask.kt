/*
 * Runnable that forwards one playback event for movieData to a static SDK listener. Types 0 to 2
 * call g (finished, closed with false, started), and every other type calls h (finished for 3,
 * started otherwise). A null listener makes the call a no-op.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.MovieData

class MovieListenerTask(val movieData: MovieData, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                AdfurikunSdk.g?.onFinishedPlaying(movieData)
            }
            1 -> {
                AdfurikunSdk.g?.onAdClose(movieData, false)
            }
            2 -> {
                AdfurikunSdk.g?.onStartPlaying(movieData)
            }
            3 -> {
                AdfurikunSdk.h?.onFinishedPlaying(movieData)
            }
            else -> {
                AdfurikunSdk.h?.onStartPlaying(movieData)
            }
        }
    }
}
