/*
 * Passes three ExoPlayer events to the lambdas it is given: each playing change, reaching
 * STATE_READY, and playback errors.
 */
package jp.co.valvilio.slide.feature.shorts.ui.content

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class ShortsVideoUiPlayerCallbacks(
    private val onError: (Exception) -> Unit,
    private val onPlayingChanged: (Boolean) -> Unit,
    private val onPlaybackReady: () -> Unit
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        onPlayingChanged(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // This fires on every state change, so onPlaybackReady runs each time the player returns
        // to ready, for example after buffering.
        if (playbackState == Player.STATE_READY) {
            onPlaybackReady()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        onError(error)
    }
}
