package com.valvilio.android.ads.runa.internal.domain.usecase.web;

import android.webkit.WebResourceRequest;

import com.valvilio.android.ads.runa.internal.infrastructure.datasource.CachedWebResourceResponse;

import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.Nullable;

/**
 * Abstraction to access offline response files.
 */
public interface WebResponseProvider {

    /**
     * Returns web response for given request.
     * @param request Request to get web response for.
     * @param timeout Timeout value.
     * @return WebResourceResponse for the given request. Null if does not contain the file.
     */
    @Nullable
    CachedWebResourceResponse getWebResourceResponse(@Nullable WebResourceRequest request, int timeout) throws
                                                                                  IllegalAccessException,
                                                                                  InstantiationException,
                                                                                  NoSuchMethodException,
                                                                                  InvocationTargetException;

    /**
     * Returns web response for given url.
     * @param url URL to get web response for.
     * @param timeout Timeout value.
     * @return WebResourceResponse for the given url. Null if does not contain the file.
     */
    @Nullable
    CachedWebResourceResponse getWebResourceResponse(@Nullable String url, int timeout) throws
                                                                                  IllegalAccessException,
                                                                                  InstantiationException,
                                                                                  NoSuchMethodException,
                                                                                  InvocationTargetException;

    /**
     * Returns web response from cache for given request.
     * @param request Request to get web response for.
     * @param timeout Timeout value.
     * @return WebResourceResponse for the given request. Null if does not contain the file.
     */
    @Nullable
    CachedWebResourceResponse getWebResourceResponseFromCache(@Nullable WebResourceRequest request, int timeout) throws
                                                                                           IllegalAccessException,
                                                                                           InstantiationException,
                                                                                           NoSuchMethodException,
                                                                                           InvocationTargetException;

    /**
     * Returns web response from cache for given url.
     * @param url URL to get web response for.
     * @param timeout Timeout value.
     * @return WebResourceResponse for the given url. Null if does not contain the file.
     */
    @Nullable
    CachedWebResourceResponse getWebResourceResponseFromCache(@Nullable String url, int timeout) throws
                                                                                           IllegalAccessException,
                                                                                           InstantiationException,
                                                                                           NoSuchMethodException,
                                                                                           InvocationTargetException;

    /**
     * Allows the client to release the underlying cache.
     */
    void release();

    /**
     * Default-argument helpers for the four lookup methods. In each, request or url is bit 1 and
     * timeout is bit 2; request and url have no default, so bit 1 is ignored. The request and url
     * helpers overload on the second parameter's type. A bare null literal there is ambiguous and
     * does not compile, so cast it to WebResourceRequest or String.
     */
    final class WebResponseProviderDefaults {

        /**
         * Returns web response for given request, applying default arguments.
         * @param provider this receiver, nonnull
         * @param request Request to get web response for.
         * @param timeout Timeout value; replaced by 0 if bit 2 of the mask is set.
         * @param mask default argument mask
         * @param handler must be null
         * @return WebResourceResponse for the given request. Null if does not contain the file.
         */
        @Nullable
        public static CachedWebResourceResponse getWebResourceResponse(
                WebResponseProvider provider,
                @Nullable WebResourceRequest request,
                int timeout,
                int mask,
                Object handler) throws
                          IllegalAccessException,
                          InstantiationException,
                          NoSuchMethodException,
                          InvocationTargetException {
            // A non-null handler throws before the provider is touched. The reflective checked
            // exceptions come only from the provider call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWebResourceResponse");
            }
            // Mask 2 or 3 sends timeout 0 whatever was passed, so a timeout of 500 with mask 2
            // becomes 0. Mask 0 or 1 keeps 500.
            return provider.getWebResourceResponse(request, (mask & 2) != 0 ? 0 : timeout);
        }

        /**
         * Returns web response from cache for given request, applying default arguments.
         * @param provider this receiver, nonnull
         * @param request Request to get web response for.
         * @param timeout Timeout value; replaced by 0 if bit 2 of the mask is set.
         * @param mask default argument mask
         * @param handler must be null
         * @return WebResourceResponse for the given request. Null if does not contain the file.
         */
        @Nullable
        public static CachedWebResourceResponse getWebResourceResponseFromCache(
                WebResponseProvider provider,
                @Nullable WebResourceRequest request,
                int timeout,
                int mask,
                Object handler) throws
                          IllegalAccessException,
                          InstantiationException,
                          NoSuchMethodException,
                          InvocationTargetException {
            // Same handler rule as the helper above. The cache lookup is not reached when it
            // throws.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWebResourceResponseFromCache");
            }
            // Same bit layout as getWebResourceResponse. Mask 2 turns any timeout into 0 for the
            // cache lookup, and the request passes through even when bit 1 is set.
            return provider.getWebResourceResponseFromCache(request, (mask & 2) != 0 ? 0 : timeout);
        }

        /**
         * Returns web response for given url, applying default arguments.
         * @param provider this receiver, nonnull
         * @param url URL to get web response for.
         * @param timeout Timeout value; replaced by 0 if bit 2 of the mask is set.
         * @param mask default argument mask
         * @param handler must be null
         * @return WebResourceResponse for the given url. Null if does not contain the file.
         */
        @Nullable
        public static CachedWebResourceResponse getWebResourceResponse(
                WebResponseProvider provider,
                @Nullable String url,
                int timeout,
                int mask,
                Object handler) throws
                          IllegalAccessException,
                          InstantiationException,
                          NoSuchMethodException,
                          InvocationTargetException {
            // Rejects a non-null handler before the url lookup runs.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWebResourceResponse");
            }
            // The url is forwarded as given, null included. Only the timeout is defaulted,
            // becoming 0 when bit 2 is set.
            return provider.getWebResourceResponse(url, (mask & 2) != 0 ? 0 : timeout);
        }

        /**
         * Returns web response from cache for given url, applying default arguments.
         * @param provider this receiver, nonnull
         * @param url URL to get web response for.
         * @param timeout Timeout value; replaced by 0 if bit 2 of the mask is set.
         * @param mask default argument mask
         * @param handler must be null
         * @return WebResourceResponse for the given url. Null if does not contain the file.
         */
        @Nullable
        public static CachedWebResourceResponse getWebResourceResponseFromCache(
                WebResponseProvider provider,
                @Nullable String url,
                int timeout,
                int mask,
                Object handler) throws
                          IllegalAccessException,
                          InstantiationException,
                          NoSuchMethodException,
                          InvocationTargetException {
            // Rejects a non-null handler before the cache lookup runs.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWebResourceResponseFromCache");
            }
            // Mask 3 yields the same call as mask 2: url unchanged and timeout 0. A null return is
            // passed straight back to the caller.
            return provider.getWebResourceResponseFromCache(url, (mask & 2) != 0 ? 0 : timeout);
        }
    }
}
