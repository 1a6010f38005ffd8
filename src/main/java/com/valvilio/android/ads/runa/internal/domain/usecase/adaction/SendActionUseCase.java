/*
 * Declares sending action URLs, one at a time through send or as an array through sendAll. Both
 * use the same callback types as RequestRepository's execute and executeAll. The static helpers
 * let a caller omit either callback by mask, then forward to the given use case.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction;

import com.valvilio.android.ads.core.http.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SendActionUseCase {

    void send(@NotNull String url, @Nullable Function1<? super Response<String>, Unit> onSuccess, @Nullable Function2<? super Response<String>, ? super com.valvilio.android.ads.core.http.Error, Unit> onError);

    void sendAll(@NotNull String[] urls, @Nullable Function1<? super Response<String>, Unit> onSuccess, @Nullable Function2<? super Response<String>, ? super com.valvilio.android.ads.core.http.Error, Unit> onError);

    // Helpers that fill in omitted default arguments; bits of the mask mark the omitted parameters.
    final class DefaultImpls {
        /**
         * url holds bit 1, so bit 2 sets onSuccess to null and bit 4 sets onError to null. A mask
         * of 4 sends with only a success callback, and a non-null superCall throws before anything
         * is sent.
         */
        public static void send$default(SendActionUseCase useCase, String url, Function1 onSuccess, Function2 onError, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            useCase.send(url, (defaultMask & 2) != 0 ? null : onSuccess, (defaultMask & 4) != 0 ? null : onError);
        }

        /**
         * Uses the same bit layout as send$default and hands the whole URL array to one sendAll
         * call.
         */
        public static void sendAll$default(SendActionUseCase useCase, String[] urls, Function1 onSuccess, Function2 onError, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: send");
            }
            useCase.sendAll(urls, (defaultMask & 2) != 0 ? null : onSuccess, (defaultMask & 4) != 0 ? null : onError);
        }
    }
}
