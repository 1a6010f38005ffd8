package com.valvilio.android.ads.runa.internal.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to provide basic interfacing between a loader and a controller
 */
public interface LoadableSource {

    /**
     * Reloads.
     */
    void reload();

    /**
     * Return whether we are loading or not.
     * @return True if loading is still going.
     */
    public boolean isLoading();

    /**
     * Returns the title of the source
     * @return title of the source
     */
    @NotNull
    String getTitle();
}
