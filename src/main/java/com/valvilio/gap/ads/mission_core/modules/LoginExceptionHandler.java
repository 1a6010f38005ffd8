/*
 * Turns an uncaught coroutine failure during login into a call to the login callback's
 * loginFailed, with an API error chosen by the exception type. Both the callback and authModule
 * are fixed at construction.
 */
package com.valvilio.gap.ads.mission_core.modules;

import androidx.annotation.NonNull;

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError;
import com.valvilio.gap.ads.mission_core.data.AuthInvalidRequestException;
import com.valvilio.gap.ads.mission_core.data.AuthTimeoutException;
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoginExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final LoginResultCallback callback;

    public final AuthModule authModule;

    @Override
    public final void handleException(@NonNull CoroutineContext context, @NonNull Throwable exception) {
        // If authModule is null, getClass throws NullPointerException, so loginFailed is never called.
        authModule.getClass();
        // Map the failure cause to an API error for the login callback
        RakutenRewardAPIError error;
        // For example an AuthTimeoutException maps to NETWORKERROR, and any other throwable, such
        // as an IllegalStateException, maps to UNKNOWN.
        if (exception instanceof AuthInvalidRequestException) {
            error = RakutenRewardAPIError.INVALIDREQUEST;
        } else if (exception instanceof AuthTimeoutException) {
            error = RakutenRewardAPIError.NETWORKERROR;
        } else {
            error = RakutenRewardAPIError.UNKNOWN;
        }
        // A null callback makes this line throw NullPointerException inside the handler itself.
        callback.loginFailed(error);
    }

    public LoginExceptionHandler(CoroutineExceptionHandler.Key key, LoginResultCallback callback,
                          AuthModule authModule) {
        super(key);
        this.callback = callback;
        this.authModule = authModule;
    }
}
