/*
 * Forwards a playback event for movieData to the listener held in movieObject.d. Kind 0 reports
 * that playing finished; any other kind reports that playing started.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObject
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieObjectListener
import jp.tjkapp.adfurikunsdk.moviereward.MovieData

public class MovieRewardRunnable(
    public val movieObject: AdfurikunMovieObject,
    public val movieData: MovieData,
    public val kind: Int,
) : Runnable {
    public override fun run() {
        when (kind) {
            0 -> {
                // A null listener ends the run silently, so no event is delivered.
                val listener: AdfurikunMovieObjectListener = movieObject.d ?: return
                listener.onFinishedPlaying(AdfurikunMovieObject.a(movieData))
            }

            else -> {
                val listener: AdfurikunMovieObjectListener = movieObject.d ?: return
                listener.onStartPlaying(AdfurikunMovieObject.a(movieData))
            }
        }
    }
}
