package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.content.Context;
import android.os.Bundle;

import com.valvilio.android.ads.runa.AdLoaderStateListener;
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdLoaderDelegate {

    /**
     * Non-null here, whereas AdLoaderBuilderDelegate exposes banners as nullable; only the state
     * listener may be null.
     */
    @NotNull BannerAdClient[] getBanners();
    @NotNull Context getContext();
    @Nullable AdLoaderStateListener getStateListener();
    @NotNull Bundle getProperty();
}
