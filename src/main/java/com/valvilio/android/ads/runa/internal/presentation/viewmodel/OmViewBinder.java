package com.valvilio.android.ads.runa.internal.presentation.viewmodel;

import android.view.View;

import com.valvilio.android.ads.runa.ViewabilityProvider;
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared interface between controllers and Loaders
 */
public interface OmViewBinder {
    /**
     * binding a view
     * @param view view to bind
     */
    void bindView(@NotNull View view);

    /**
     * binding a view to track visibility event
     * @param v a measure of viewability
     * @param version OM version
     * @param listener viewability data handler
     * @param client OM client
     */
    void bindOmView(
            @NotNull View v, @NotNull String version,
            @Nullable ViewabilityProvider.ViewabilityListener listener,
            @Nullable IOmNativeClient client);
}
