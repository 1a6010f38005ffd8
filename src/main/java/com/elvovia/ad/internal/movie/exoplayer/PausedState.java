/*
 * State for a paused player whose buffer is not ready yet. onReady moves to ReadyState once data
 * arrives, play resumes into BufferingState with a fresh timeout, and pause is a no-op.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.view.ShowReadyRunnable;

import unnamed.PlayerStateRunnable;

// 一時停止中にバッファリングしている状態
public final class PausedState extends BasePlayerState {

    public PausedState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlayerHandle playerHandle,
            @NonNull final PlaybackController controller
    ) {
        super(builder, playerHandle, controller);
    }

    @Override
    @NonNull
    public PlayerState2 onReady() {
        // Shows the ready view and posts code 2 with the position; play-when-ready is not set
        // here, so the player stays paused in ReadyState.
        playerHandle.views.handler.post(
                new ShowReadyRunnable(playerHandle.views)
        );
        final int position = getPositionMs();
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        position,
                        2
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
    public PlayerState2 pause() {
        return this;
    }

    @Override
    @NonNull
    public PlayerState2 play() { // 再生再開。バッファリング中のためBufferingStateへ。
        // Sets play-when-ready first, rearms the timeout for the buffering that remains and posts
        // code 1; BufferingState then waits for onReady.
        playerHandle.player.setPlayWhenReady(true);
        playerHandle.cancelTimeout();
        final Long timeoutMs = playerHandle.timeoutMs;
        if (timeoutMs != null) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            playerHandle.scheduleTimeout(playerHandle.timeout = new PlaybackTimeout(timeoutMs + uptimeMillis));
        }
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        getPositionMs(),
                        1
                )
        );

        return new BufferingState(
                builder,
                playerHandle,
                controller
        );
    }

}
