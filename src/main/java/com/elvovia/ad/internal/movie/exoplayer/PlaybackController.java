/*
 * Owns the main-thread Handler, the movie view and the current PlayerState2, which starts as a
 * SeekingState at 0 ms with sound on.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.view.MovieAdView;

import unnamed.MoviePlayerRunnable;

public final class PlaybackController {

    @NonNull public final Handler mainHandler; // メインスレッドのHandler
    @NonNull public final MovieAdView view;
    @NonNull public PlayerState2 state; // 現在の再生状態。
    public PlaybackController(
            @NonNull final PlayerBuilder resource,
            @NonNull final MovieAdView view
    ) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.view = view;

        // Registers itself on the builder, because createPlayer throws until this has happened.
        resource.controller = this;
        // 初期値はSeekingState。再生位置0、音声有効。
        this.state = new SeekingState(
                resource,
                this,
                0, // ms。
                true
        );
    }

    public void requestRedraw() {
        // Redraw requests reach the view as code 0 on the main thread, whichever thread calls
        // this.
        mainHandler.post(
                new MoviePlayerRunnable(view, 0)
        );
    }
}
