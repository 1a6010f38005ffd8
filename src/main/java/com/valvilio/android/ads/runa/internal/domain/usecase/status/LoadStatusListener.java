package com.valvilio.android.ads.runa.internal.domain.usecase.status;

import com.valvilio.android.ads.core.http.State;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback methods for load status.
 * @param <R> Response class to transfer due the state.
 */
public interface LoadStatusListener<R> {

    /**
     * Called on load success.
     * @param data Data to be used for rendering.
     */
    void onLoadSuccess2(R data);

    /**
     * Called when load fails.
     * @param data Data to be used for rendering. Might be null.
     * @param state State of the load.
     */
    void onLoadFailure2(@Nullable R data, @NotNull State state);

    /**
     * Default-argument helper for onLoadFailure. Only data has a default, at bit 1 as the first
     * parameter; state is always passed as given.
     */
    final class LoadStatusListenerDefaults {

        /**
         * Calls onLoadFailure applying default arguments; bit 1 of the mask replaces data with null.
         * @param listener this receiver, must not be null
         * @param data Data to be used for rendering. Might be null.
         * @param state State of the load.
         * @param mask default argument mask
         * @param handler must be null
         */
        public static void onLoadFailure(
                LoadStatusListener listener,
                @Nullable Object data,
                @NotNull State state,
                int mask,
                Object handler) {
            // Rejects a non-null handler before the listener is notified.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadFailure");
            }
            // Mask 1 reports the failure with null data, and mask 0 forwards data unchanged.
            listener.onLoadFailure2((mask & 1) != 0 ? null : data, state);
        }
    }
}
