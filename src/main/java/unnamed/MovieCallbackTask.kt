/*
 * Delivers one playback event to the listener held in owner.d: kind 0 reports a start, kind 1 a
 * finish and any other kind a close. Each branch does nothing when the listener is null. Every
 * callback receives AdfurikunObject.a(movie) rather than the movie itself.
 */
package unnamed

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunObject
import jp.tjkapp.adfurikunsdk.moviereward.MovieData

class MovieCallbackTask(@JvmField val owner: AdfurikunObject, @JvmField val movie: MovieData, @JvmField val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = owner.d
                if (listener != null) {
                    listener.onStartPlaying(AdfurikunObject.a(movie))
                }
                Unit
            }
            1 -> {
                val listener = owner.d
                if (listener != null) {
                    listener.onFinishedPlaying(AdfurikunObject.a(movie))
                }
                Unit
            }
            else -> {
                val listener = owner.d
                if (listener != null) {
                    listener.onAdClose(AdfurikunObject.a(movie))
                }
                Unit
            }
        }
    }
}
