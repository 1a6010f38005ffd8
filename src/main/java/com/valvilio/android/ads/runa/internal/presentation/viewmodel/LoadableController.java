package com.valvilio.android.ads.runa.internal.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to provide basic interfacing between a loader and a controller
 */
public interface LoadableController {

    /**
     * Sets loading state.
     * @param loading True to tell controller that ads is loading.
     */
    void setLoading(boolean loading);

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
     * Return whether an error occurred.
     * @return True if an error occurred.
     */
    public boolean hasError();

    /**
     * Returns state name
     * @return name of the state
     */
    @NotNull
    String getStateName();
}
