package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.content.Context;

import com.valvilio.android.ads.runa.InterstitialAdLoadListener;
import com.valvilio.android.ads.runa.InterstitialAdSpotData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InterstitialDelegate {

    @NotNull
    InterstitialAdSpotData getSpotData();

    @NotNull
    Context getContext();

    /**
     * The load listener may be null, so callers must check it before notifying.
     */
    @Nullable
    InterstitialAdLoadListener getLoadListener();

}
