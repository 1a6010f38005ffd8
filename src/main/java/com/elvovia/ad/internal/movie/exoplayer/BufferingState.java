/*
 * State entered while playback is requested but the player is buffering. onReady starts playing
 * and moves to PlayingState, and pause stops and moves to PausedState. release posts a stop notice
 * before freeing the player, and play is ignored because playback is already requested.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.view.KeepScreenOffRunnable;
import com.elvovia.ad.internal.view.KeepScreenOnRunnable;

import unnamed.PlayerStateRunnable;

// 再生中にバッファリングしている状態
public final class BufferingState extends BasePlayerState {

    public BufferingState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlayerHandle playerHandle,
            @NonNull final PlaybackController controller
    ) {
        super(builder, playerHandle, controller);
    }

    @Override
    @NonNull
    public PlayerState2 onReady() { // バッファリング完了。PlayingStateへ。
        // Cancels the buffering timeout, keeps the screen on and posts state code 2 with the
        // position to the main thread.
        playerHandle.cancelTimeout();
        playerHandle.player.setPlayWhenReady(true);
        playerHandle.views.handler.post(
                new KeepScreenOnRunnable(playerHandle.views)
        );
        final int position = getPositionMs();
        controller.mainHandler.post(
                new PlayerStateRunnable(
                        controller,
                        position,
                        2
                )
        );

        return new PlayingState(
                builder,
                playerHandle,
                controller
        );
    }

    @NonNull
    @Override
    public PlayerState2 pause() { // 一時停止。PausedStateに遷移。
        // Cancels the timeout, clears play-when-ready, lets the screen turn off and posts code 3;
        // PausedState then keeps waiting for the buffer to fill.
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

        return new PausedState(
                builder,
                playerHandle,
                controller
        );
    }

    @Override
    @NonNull
    public PlayerState2 release() {
        // Posts the same code 3 notice as pause before the base class frees the player.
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
