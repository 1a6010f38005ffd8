package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.os.Bundle;

import com.valvilio.android.ads.runa.AdLoaderStateListener;
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Basic delegate properties and functions for a builder
 *
 * @property banners passing in banner ad view clients
 * @property stateListener state listener for ad loader
 * @property property additional ad request attributes that don't have a dedicated property should go in this Bundle
 */
public interface AdLoaderBuilderDelegate {
    /**
     * Banners and the listener may be null at this stage, but build must return a non-null
     * AdLoaderDelegate whose banners are non-null.
     */
    @Nullable BannerAdClient[] getBanners();
    @Nullable AdLoaderStateListener getStateListener();
    @NotNull Bundle getProperty();
    @NotNull AdLoaderDelegate build();

    /**
     * Returns the builder so calls can be chained, as the with methods and putProperty do.
     */
    @NotNull AdLoaderBuilderDelegate setProperty(@NotNull Bundle props);

    /**
     * Sets passing in banner ad view clients
     *
     * @param banners banners
     *
     * @return [AdLoaderBuilderDelegate]
     */
    @NotNull AdLoaderBuilderDelegate withBanners(@NotNull BannerAdClient[] banners);

    /**
     * Sets state listener for ad loader
     *
     * @param stateListener ad loader state listener
     *
     * @return [AdLoaderBuilderDelegate]
     */
    @NotNull AdLoaderBuilderDelegate withStateListener(@Nullable AdLoaderStateListener stateListener);

    /**
     * Puts additional ad request property into the property bundle
     *
     * @param key   name of the property
     * @param value value of the property
     *
     * @return [AdLoaderBuilderDelegate]
     */
    @NotNull AdLoaderBuilderDelegate putProperty(@NotNull String key, @NotNull Object value);
}
