/*
 * Declares lookups for web resources. Each of the four lookups takes a URL string or a
 * WebResourceRequest, either of which may be null, together with an int priority. Each returns a
 * CachedWebResourceResponse or null, so callers must handle a null result. All four declare the
 * checked reflection exceptions, which every caller has to catch or pass on.
 */
package com.valvilio.android.ads.runa.internal.domain.repository;

import android.webkit.WebResourceRequest;

import com.valvilio.android.ads.runa.internal.infrastructure.datasource.CachedWebResourceResponse;

import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.Nullable;

public interface WebResourceInterceptor {

    @Nullable
    CachedWebResourceResponse interceptUrl(@Nullable final String url, int priority) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    @Nullable
    CachedWebResourceResponse resolveUrl(@Nullable final String url, int priority) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    @Nullable
    CachedWebResourceResponse interceptRequest(@Nullable WebResourceRequest request, int priority) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    @Nullable
    CachedWebResourceResponse resolveRequest(@Nullable WebResourceRequest request, int priority) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    void clearCache();
}
