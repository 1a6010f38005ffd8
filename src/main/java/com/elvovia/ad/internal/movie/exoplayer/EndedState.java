/*
 * Final state after an error, holding only the last playback position.
 */
package com.elvovia.ad.internal.movie.exoplayer;

import androidx.annotation.NonNull;

import com.elvovia.ad.internal.AdError2;

public final class EndedState extends PlayerState2 { // エラー後の終了状態

    public final int position;
    public EndedState(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public EndedState onError(@NonNull final AdError2 ignored) {
        // Further errors are ignored and are not reported again.
        return this;
    }

    @Override
    public int getPositionMs() {
        return position;
    }
}
