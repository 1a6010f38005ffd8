package com.valvilio.android.ads.runa.internal.presentation.view;

import org.jetbrains.annotations.NotNull;

/**
 * Marker for observable properties.
 */
public interface ViewObservable<R> {
    /**
     * Observer interface.
     */
    public static interface ViewObserver<R> {

        /**
         * Represents a state.
         */
        void onChanged(@NotNull Object value);
    }

    /**
     * Adds observer to receive callback events
     *
     * @param observer observer to add
     */
    void addObserver(@NotNull ViewObserver<R> observer);

}
