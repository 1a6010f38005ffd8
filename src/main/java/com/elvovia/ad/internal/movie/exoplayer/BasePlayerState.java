/*
 * Common base for the playback states that own a live ExoPlayer through a PlayerHandle. On error,
 * the player is released and the state becomes EndedState. release frees the player but keeps
 * position and volume in a SeekingState, and replay rewinds to 0 and waits in StoppedState. Volume
 * and position go straight to the player.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.SystemClock;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdError2;
import com.elvovia.ad.internal.view.ShowViewRunnable;

import unnamed.ExoPlayerRunnable;

// ExoPlayerが生成された後の状態の基本クラス
public abstract class BasePlayerState extends PlayerState2 {

    @NonNull public final PlayerBuilder builder;
    @NonNull public final PlayerHandle playerHandle; // 現在のPlayerHandleインスタンス。
    @NonNull public final PlaybackController controller;

    public BasePlayerState(
            @NonNull final PlayerBuilder builder,
            @NonNull final PlayerHandle playerHandle,
            @NonNull final PlaybackController controller
    ) {
        this.builder = builder;
        this.playerHandle = playerHandle;
        this.controller = controller;
    }

    /**
     * The position is read before the player is released, then reported with the error on the main
     * thread; the method is final, so no subclass can change how errors end playback.
     */
    @NonNull
    @Override
    public final EndedState onError(@NonNull final AdError2 error) {
        error.log();
        final int position = getPositionMs();
        // 再生リソース解放
        playerHandle.cancelTimeout();
        playerHandle.player.release();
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

    @NonNull
    @Override
    public PlayerState2 replay() { // 先頭に戻して再生準備。
        playerHandle.player.seekTo(0);
        playerHandle.views.handler.post(
                new ShowViewRunnable(playerHandle.views)
        );
        // Any pending timeout is cancelled and a new one is armed at now plus timeoutMs; with
        // timeoutMs 5000 and uptime 100000, the deadline is 105000. A null timeoutMs leaves no
        // timeout running.
        playerHandle.cancelTimeout();
        final Long timeoutMs = playerHandle.timeoutMs;
        if (timeoutMs != null) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            playerHandle.scheduleTimeout(playerHandle.timeout = new PlaybackTimeout(timeoutMs + uptimeMillis));
        }
        return new StoppedState(
                builder,
                playerHandle,
                controller
        );
    }

    @Override
    public final void setSoundEnabled(boolean volume) {
        // Sound is all or nothing: volume 1.0 or 0.0.
        playerHandle.player.setVolume(volume ? 1.0f : 0.0f);
    }

    @Override
    public final int getPositionMs() {
        // The long position is cast to int milliseconds.
        return (int)(playerHandle.player.getCurrentPosition());
    }

    @NonNull
    @Override
    public PlayerState2 prepare() {
        // The player already exists, so prepare has nothing to do.
        return this;
    }

    @NonNull
    @Override
    @CallSuper
    public PlayerState2 release() {
        // 現在の再生位置と音声設定を保持したままExoPlayerを解放する。
        final int position = (int) playerHandle.player.getCurrentPosition();
        // Any volume above 0 counts as sound on. For example, position 12345 and volume 0 become
        // SeekingState(12345, false), whose prepare rebuilds a player at that point, muted.
        final boolean volumeEnabled = playerHandle.player.getVolume() > 0.0f;
        playerHandle.cancelTimeout();
        playerHandle.player.release();
        controller.requestRedraw();

        return new SeekingState(
                builder,
                controller,
                position,
                volumeEnabled
        );
    }
}
