package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider;

import com.valvilio.android.ads.runa.AdLoaderStateListener;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to register an ad loader state listener
 */
public interface AdLoaderStateRegistrar {
    /**
     * register AdLoaderStateListener
     * @param listener listener to register
     */
    void registerListener(@NotNull AdLoaderStateListener listener);
}
