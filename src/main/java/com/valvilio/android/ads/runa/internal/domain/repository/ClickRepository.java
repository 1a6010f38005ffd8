/*
 * Declares click reporting. click takes a Context and one click URL, with an optional callback
 * that gets an Exception and a String. clickAll takes several URLs and has no callback.
 */
package com.valvilio.android.ads.runa.internal.domain.repository;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClickRepository {

    void click(@NotNull Context context, @NotNull String clickUrl, @Nullable Function2<? super Exception, ? super String, Unit> onResult);

    void clickAll(@NotNull String[] clickUrls);

    // Helper that fills in the omitted default argument; bits of the mask mark the omitted parameters.
    final class DefaultImpls {
        /**
         * onResult is bit 4, after context and clickUrl. A mask of 4 forwards a null callback, and
         * a mask of 0 passes the given one. A non-null superCall throws first.
         */
        public static void click$default(ClickRepository repository, Context context, String clickUrl, Function2 onResult, int defaultMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: click");
            }
            repository.click(context, clickUrl, (defaultMask & 4) != 0 ? null : onResult);
        }
    }
}
