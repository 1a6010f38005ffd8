/*
 * Initial state, and the state after release, when no ExoPlayer exists. It remembers a position
 * and a sound flag. prepare builds a player at that position and moves to StoppedState, release
 * has nothing to free, and errors report the stored position.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdError2;
import com.elvovia.ad.internal.view.ShowViewRunnable;

import unnamed.ExoPlayerRunnable;

// ExoPlayerがまだ生成されていない状態。
public final class SeekingState extends PlayerState2 {

    @NonNull public final PlayerBuilder builder;
    @NonNull public final PlaybackController controller;
    public final int position; // ミリ秒単位の再生位置。
    /**
     * Not final, so sound can be toggled before a player exists; prepare applies it.
     */
    public boolean volumeEnabled; // 音声。

    public SeekingState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlaybackController controller,
            final int position, // 再生位置。
            final boolean volumeEnabled // 音声の有効無効。
    ) {
        this.builder = builder;
        this.controller = controller;
        this.position = position;
        this.volumeEnabled = volumeEnabled;
    }

    @Override
    public void setSoundEnabled(boolean volume) {
        volumeEnabled = volume;
    }

    @NonNull
    @Override
    public PlayerState2 release() {
        return this;
    }

    @NonNull
    @Override
    public PlayerState2 prepare() {
        // Example: after BasePlayerState.release at 12345 ms with volume 0, this builds a player,
        // seeks to 12345, arms the timeout if one is configured, mutes the player and starts
        // preparing.
        final PlayerHandle playerHandle = builder.createPlayer();
        playerHandle.player.seekTo(position);
        playerHandle.views.handler.post(
                new ShowViewRunnable(playerHandle.views)
        );
        playerHandle.cancelTimeout();
        final Long timeoutMs = playerHandle.timeoutMs;
        if (timeoutMs != null) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            playerHandle.scheduleTimeout(playerHandle.timeout = new PlaybackTimeout(timeoutMs + uptimeMillis));
        }
        playerHandle.player.setVolume(volumeEnabled ? 1.0f : 0.0f);
        playerHandle.player.prepare();
        return new StoppedState(
                builder,
                playerHandle,
                controller
        );
    }

    @NonNull
    @Override
    public EndedState onError(@NonNull final AdError2 error) {
        // With no player to release, the error is only logged, reported with the stored position
        // and followed by a redraw.
        error.log();
        controller.mainHandler.post(
                new ExoPlayerRunnable(
                        controller,
                        position,
                        error
                )
        );
        controller.requestRedraw();
        return new EndedState(position);
    }

    @Override
    public int getPositionMs() {
        return position;
    }
}
