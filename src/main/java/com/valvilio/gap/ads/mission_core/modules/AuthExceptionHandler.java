/*
 * Coroutine exception handler that, for any uncaught exception, logs one fixed error under the
 * AuthModule tag and ignores both the exception and the context.
 */
package com.valvilio.gap.ads.mission_core.modules;

import androidx.annotation.NonNull;

import com.valvilio.gap.ads.common.logger.RewardDebugLog;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AuthExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    @Override
    public final void handleException(@NonNull CoroutineContext context, @NonNull Throwable exception) {
        RewardDebugLog.error("AuthModule", "Clear all invalid actions failed");
    }

    /**
     * The key passed in identifies this element within a coroutine context.
     */
    public AuthExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
