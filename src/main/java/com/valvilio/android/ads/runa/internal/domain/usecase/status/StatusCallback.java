package com.valvilio.android.ads.runa.internal.domain.usecase.status;

import android.view.View;
import android.webkit.WebView;

import com.valvilio.android.ads.core.http.State;
import com.valvilio.android.ads.runa.internal.domain.model.RenderState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface to receive information about the view rendered from Ads.
 */

public interface StatusCallback<R> {

    /**
     * Will be called by the adloader after the creation of the view.
     * @param view View given by AdLoader.
     * @param adType Type of the ad.
     */
    void onViewReady(@NotNull View view, @NotNull String adType);

    /**
     * Will be called by ad-loader when any event occurs.
     * @param status Status of the rendered ad.
     * @param response Optional extra response parameter.
     */
    void onHandle(@NotNull State status, @Nullable R response);

    /**
     * Callback method to receive rendering start event.
     * @param type Ad rendering type. Will be one of {@link RenderState.Type}.
     * @param webView rendered WebView.
     */
    void onRenderStart(@NotNull RenderState.Type type, @NotNull WebView webView);

    /**
     * Default-argument helper for onHandle. Bits follow parameter position, so status is bit 1 and
     * response is bit 2. Status has no default, so bit 1 is ignored.
     */
    final class StatusCallbackDefaults {

        /**
         * Calls onHandle applying default arguments; bit 2 of the mask replaces response with null.
         * @param listener this receiver, nonnull
         * @param status Status of the rendered ad.
         * @param response Optional extra response parameter.
         * @param mask default argument mask
         * @param handler must be null
         */
        public static void onHandle(
                StatusCallback listener,
                @NotNull State status,
                @Nullable Object response,
                int mask,
                Object handler) {
            // Rejects a non-null handler before the callback runs.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onHandle");
            }
            // Mask 2 or 3 sends a null response, and mask 0 or 1 forwards it. Status always passes
            // through unchanged.
            listener.onHandle(status, (mask & 2) != 0 ? null : response);
        }
    }
}
