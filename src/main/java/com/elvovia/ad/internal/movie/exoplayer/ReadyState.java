/*
 * Prepared player that is not playing; play starts playback and moves to PlayingState, and pause
 * stays here.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.view.KeepScreenOnRunnable;

import unnamed.PlayerStateRunnable;

// 再生準備が完了し、再生していない状態。
public final class ReadyState extends BasePlayerState {

    public ReadyState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlayerHandle playerHandle,
            @NonNull final PlaybackController controller
    ) {
        super(builder, playerHandle, controller);
    }

    @Override
    @NonNull
    public PlayerState2 pause() {
        // Already paused, so pause keeps this state.
        return this;
    }

    @Override
    @NonNull
    public PlayerState2 play() { // 再生開始。PlayingStateへ。
        // No timeout is rearmed on this path; the screen is kept on and code 1 is posted with the
        // position.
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
                        1
                )
        );

        return new PlayingState(
                builder,
                playerHandle,
                controller
        );
    }
}
