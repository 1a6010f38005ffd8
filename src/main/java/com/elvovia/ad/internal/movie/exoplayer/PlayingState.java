/*
 * State while the player is actively playing. Buffering moves to BufferingState with a timeout,
 * pause moves to ReadyState, and completion releases the player and moves to RestartState. release
 * posts a stop notice and then falls back to the base release, and play is ignored.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.view.KeepScreenOffRunnable;
import com.elvovia.ad.internal.view.ReleaseViewRunnable;
import com.elvovia.ad.internal.view.ShowBufferingRunnable;

import unnamed.PlayerStateRunnable;

public final class PlayingState extends BasePlayerState {

    public PlayingState(
            @NonNull PlayerBuilder builder,
            @NonNull PlayerHandle playerHandle,
            @NonNull PlaybackController controller
    ) {
        super(builder, playerHandle, controller);
    }

    @Override
    @NonNull
    public PlayerState2 onBuffering() { // バッファリング状態に遷移。
        // Shows the buffering view, rearms the timeout so a stall longer than timeoutMs triggers
        // the PlaybackTimeout, and posts code 0 with the position.
        playerHandle.views.handler.post(
                new ShowBufferingRunnable(playerHandle.views)
        );
        playerHandle.cancelTimeout();
        final Long timeoutMs = playerHandle.timeoutMs;
        if (timeoutMs != null) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            playerHandle.scheduleTimeout(playerHandle.timeout = new PlaybackTimeout(timeoutMs + uptimeMillis));
        }
        final int position = getPositionMs();
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        position,
                        0
                )
        );
        return new BufferingState(
                builder,
                playerHandle,
                controller
        );
    }

    @Override
    @NonNull
    public PlayerState2 onCompleted() {
        // Position and volume are read before the player is released. The volume flag carries into
        // RestartState so a replay keeps the mute setting, while replay itself starts from 0.
        final int position = (int) playerHandle.player.getCurrentPosition();
        final boolean volumeEnabled = playerHandle.player.getVolume() > 0.0f;
        playerHandle.views.handler.post(
                new ReleaseViewRunnable(playerHandle.views)
        );
        // Code 4 is posted with the final position before the player is released.
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        position,
                        4
                )
        );
        playerHandle.cancelTimeout();
        playerHandle.player.release();
        controller.requestRedraw();
        return new RestartState(
                builder,
                controller,
                position,
                volumeEnabled
        );
    }

    @Override
    @NonNull
    public PlayerState2 pause() { // 一時停止。ReadyStateに遷移。
        // Pausing a playing player leads to ReadyState rather than PausedState.
        playerHandle.cancelTimeout();
        playerHandle.player.setPlayWhenReady(false);
        playerHandle.views.handler.post(
                new KeepScreenOffRunnable(playerHandle.views)
        );
        final int position = getPositionMs();
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        position,
                        3
                )
        );

        return new ReadyState(
                builder,
                playerHandle,
                controller
        );
    }

    @Override
    @NonNull
    public PlayerState2 release() {
        // Posts the same code 3 notice as pause before the base class frees the player and returns
        // a SeekingState.
        final int position = getPositionMs();
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        position,
                        3
                )
        );
        return super.release();
    }

    @Override
    @NonNull
    public PlayerState2 play() {
        return this;
    }
}
