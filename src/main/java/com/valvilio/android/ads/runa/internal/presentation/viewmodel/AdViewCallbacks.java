package com.valvilio.android.ads.runa.internal.presentation.viewmodel;

import android.util.Size;

import com.valvilio.android.ads.runa.AdStateListener;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * What an ad view asks of its view model: sizes, layout, received data and the state listener,
 * beside loading control. {@link DefaultAdViewCallbacks} gives the no-op defaults.
 */
public interface AdViewCallbacks extends LoadableController {
    void onSizeChanged(int w, int h);
    void onLayoutChanged(boolean changed, int l, int t, int r, int b);
    void onDataReceived(@NotNull Serializable data);
    @NotNull Size measureAdSize(int widthMeasureSpec, int suggestedWidth, int heightMeasureSpec, int suggestedHeight);
    void setAdStateListener(@NotNull AdStateListener listener);
    @NotNull Size getPreferredSize();
    @NotNull Size getMaximumSize();
}
