package com.valvilio.android.ads.runa.internal.domain.usecase.status;

import org.jetbrains.annotations.Nullable;

/**
 * Null is an accepted argument to registerCallback, as the parameter is nullable.
 */
public interface LoadCallbackRegistrar<R> {
    /**
     * Registers status callback
     * @param callback callback to register
     */
    void registerCallback(@Nullable StatusCallback<R> callback);
}
