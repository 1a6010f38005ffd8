/*
 * Handles the end of `MediaPlayer` playback, with `kind` choosing the action. Kind 0 resets a
 * `RichPushAudioPlayer` and refreshes its notification; any other kind passes the target and the
 * player to `com.inmobi.media.fn.a`.
 */
package unnamed

import android.media.MediaPlayer

import com.valvilio.tech.mobile.push.RichPushAudioPlayer

/**
 * `target` must have the type that `kind` expects, or the cast in `onCompletion` throws
 * `ClassCastException`.
 */
class CompletionListener : MediaPlayer.OnCompletionListener {
    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        when (kind) {
            0 -> {
                // Playback finished: rewind, clear pending updates and show the play state again.
                val player = target as RichPushAudioPlayer
                player.position = 0
                player.retryCount = 0
                player.playbackStarted = true
                // A `null` token removes every pending callback and message on that handler, not
                // just the ones this player posted.
                player.handler.removeCallbacksAndMessages(null)
                // The second argument joins the prefix and the id, so id 7 gives "AudioPlay7".
                player.updateNotification("Play", "AudioPlay" + player.notificationId)
            }
            else -> com.inmobi.media.fn.a(target as com.inmobi.media.fn, mediaPlayer)
        }
    }
}
