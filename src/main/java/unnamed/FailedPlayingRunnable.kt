/*
 * Reports a failed playback to one of two nullable AdfurikunSdk listeners; if the chosen one is
 * null, nothing happens.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import jp.tjkapp.adfurikunsdk.moviereward.MovieData

class FailedPlayingRunnable(
    val data: MovieData,
    val error: AdfurikunMovieError?,
    val selector: Int
) : Runnable {
    override fun run() {
        // Selector 0 uses g; any other value uses h.
        if (selector != 0) {
            AdfurikunSdk.h?.onFailedPlaying(data, error)
        } else {
            AdfurikunSdk.g?.onFailedPlaying(data, error)
        }
    }
}
