/*
 * Declares plain string requests: execute fetches one URL and executeAll an array of URLs. Each
 * reports through an optional success callback, which gets a Response of String, or an optional
 * error callback, which gets that Response and an Error. The static helpers set any callback the
 * caller leaves out to null and forward to these methods on the given repository.
 */
package com.valvilio.android.ads.runa.internal.domain.repository;

import com.valvilio.android.ads.core.http.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestRepository {

    void execute(@NotNull String url, @Nullable Function1<? super Response<String>, Unit> onSuccess, @Nullable Function2<? super Response<String>, ? super com.valvilio.android.ads.core.http.Error, Unit> onError);


    void executeAll(@NotNull String[] url, @Nullable Function1<? super Response<String>, Unit> onSuccess, @Nullable Function2<? super Response<String>, ? super com.valvilio.android.ads.core.http.Error, Unit> onError);

    // Helpers that fill in omitted default arguments; bits of the mask mark the omitted parameters.
    final class DefaultImpls {
        /**
         * url is bit 1, so onSuccess is bit 2 and onError is bit 4. A mask of 6 sends the request
         * with neither callback, and a non-null superCall throws instead.
         */
        public static void execute$default(RequestRepository repository, String url, Function1 onSuccess, Function2 onError, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            repository.execute(url, (defaultMask & 2) != 0 ? null : onSuccess, (defaultMask & 4) != 0 ? null : onError);
        }

        /**
         * Uses the same bits as execute$default, so a mask of 2 keeps only onError for the whole
         * array.
         */
        public static void executeAll$default(RequestRepository repository, String[] urls, Function1 onSuccess, Function2 onError, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            repository.executeAll(urls, (defaultMask & 2) != 0 ? null : onSuccess, (defaultMask & 4) != 0 ? null : onError);
        }
    }
}
