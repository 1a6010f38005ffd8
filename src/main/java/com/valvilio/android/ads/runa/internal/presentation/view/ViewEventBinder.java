package com.valvilio.android.ads.runa.internal.presentation.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Internal interface to bind view events.
 */
public interface ViewEventBinder {

    /**
     * Bind uni function to the specified view event.
     * @param eventAction Observable view event.
     * @param <T> Object type to be used within the function.
     */
    <T> void bindUniFunction(@NotNull Function2<? super String, ? super Function1<? super T, Unit>, Unit> eventAction);

    /**
     * Bind biFunction to the specified view event.
     * @param eventAction Observable view event.
     * @param <T> First object type to be used within the function.
     * @param <R> Second object type to be used within the function.
     */
    <T, R> void bindBiFunction(
            @NotNull Function2<? super String, ? super Function2<? super T, ? super R, Unit>, Unit> eventAction);

}
