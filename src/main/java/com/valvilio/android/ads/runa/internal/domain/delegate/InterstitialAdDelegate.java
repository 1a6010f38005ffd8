package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.content.Context;

import com.valvilio.android.ads.runa.InterstitialAdLoadListener;
import com.valvilio.android.ads.runa.InterstitialAdSpotData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds an interstitial's context, spot data and state; only the load listener may be null.
 */
public interface InterstitialAdDelegate {

    @NotNull InterstitialAdSpotData getAdSpotData();

    void setContext(@NotNull Context context);
    void setLoadListener(@Nullable InterstitialAdLoadListener listener);
    void setAdSpotData(@NotNull InterstitialAdSpotData data);
    @Nullable InterstitialAdLoadListener getLoadListener();
    @NotNull Context getContext();
    @NotNull InterstitialDelegate getState();
}
