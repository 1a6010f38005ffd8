/*
 * State after playback completed and the player was released. It keeps the last position for
 * getPositionMs and the sound flag. release, play, pause and prepare leave the state unchanged,
 * and only replay builds a new player from the start. Errors still report the stored position
 * before ending.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdError2;
import com.elvovia.ad.internal.view.ShowViewRunnable;

import unnamed.ExoPlayerRunnable;

// ExoPlayerが解放された後、先頭からの再生を待つ状態。
public final class RestartState extends PlayerState2 {

    @NonNull public final PlayerBuilder builder;
    @NonNull public final PlaybackController controller;
    public final int position; // ミリ秒単位の再生位置。
    /**
     * Mutable so setSoundEnabled can change it without a player; the value is applied when replay
     * builds the next player.
     */
    public boolean volumeEnabled; // 音声。

    public RestartState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlaybackController controller,
            final int position, // ミリ秒単位の再生位置。
            final boolean volumeEnabled // 音声。
    ) {
        this.builder = builder;
        this.controller = controller;
        this.position = position;
        this.volumeEnabled = volumeEnabled;
    }

    @Override
    @NonNull
    public PlayerState2 release() {
        return this;
    }

    @Override
    @NonNull public PlayerState2 play() {
        return this;
    }

    @NonNull
    @Override
    public EndedState onError(@NonNull final AdError2 error) {
        // No player exists, so unlike the base class nothing is cancelled or released before the
        // error is reported.
        error.log();
        controller.mainHandler.post( // メインスレッドでエラーを報告。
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
    public void setSoundEnabled(boolean volume) {
        volumeEnabled = volume;
    }

    @NonNull
    @Override
    public PlayerState2 pause() {
        return this;
    }

    @Override
    public int getPositionMs() {
        return position; // ミリ秒単位の再生位置。
    }

    @NonNull
    @Override
    public PlayerState2 replay() { // 新しいプレイヤーを作成し、先頭から再生準備。
        // A brand-new player is created because the old one was released on completion; it seeks
        // to 0, not to the stored position.
        final PlayerHandle playerHandle = builder.createPlayer();
        playerHandle.player.seekTo(0);
        playerHandle.views.handler.post(
                new ShowViewRunnable(playerHandle.views)
        );
        playerHandle.cancelTimeout();
        final Long timeoutMs = playerHandle.timeoutMs;
        if (timeoutMs != null) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            playerHandle.scheduleTimeout(playerHandle.timeout = new PlaybackTimeout(timeoutMs + uptimeMillis));
        }
        // Volume and prepare come after the seek and the timeout; preparation then completes in
        // StoppedState.onReady.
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
    public PlayerState2 prepare() {
        return this;
    }
}
