/*
 * Player created and preparing; onReady moves to ReadyState, and replay is ignored.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.view.HideViewRunnable;

import unnamed.MoviePlayerRunnable;

// 再生準備中の状態
public final class StoppedState extends BasePlayerState {

    public StoppedState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlayerHandle playerHandle,
            @NonNull final PlaybackController controller
    ) {
        super(builder, playerHandle, controller);
    }

    @Override
    @NonNull
    public PlayerState2 onReady() {
        // Cancels the preparation timeout armed by prepare or replay and hides the view through
        // the views' handler.
        playerHandle.cancelTimeout();
        playerHandle.views.handler.post(
                new HideViewRunnable(playerHandle.views)
        );
        // 準備完了イベント発行。
        controller.mainHandler.post(
                new MoviePlayerRunnable(controller.view, 1)
        );

        return new ReadyState(
                builder,
                playerHandle,
                controller
        );
    }

    @NonNull
    @Override
    public PlayerState2 replay() {
        // Replay is ignored while the player is still preparing.
        return this;
    }
}
