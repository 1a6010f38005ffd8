/*
 * Answers WebView resource requests by fetching them through the dependency container's stream
 * fetcher. The intercept methods first look in RunaWebResourceCache. On a miss they fetch, and
 * they store 2xx responses whose URL extension maps to a known MIME type. The resolve methods
 * always fetch and never read or write the cache. Null input, a failed fetch or a non-2xx status
 * give null. HttpFetcher is a separate HttpURLConnection client with its own retry loop.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.webkit.WebResourceRequest
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.toInputStream
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.WebResourceInterceptor
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object WebResourceRepositoryImpl : WebResourceInterceptor {

    /**
     * キャッシュがあればそれを返し、なければ取得して、条件を満たせばキャッシュに保存する。
     */
    override fun interceptRequest(request: WebResourceRequest?, retries: Int): CachedWebResourceResponse? {
        request ?: return null
        val scheme = request.url.scheme ?: return null

        val key = request.url.toString()
        // The cache is checked before the HTTP test, keyed by the full URL including its query, so
        // "?v=1" and "?v=2" are separate entries.
        RunaWebResourceCache.getResponse(key)?.also { return it }

        // Uppercasing lets "http" and "https" both match, while schemes such as data or file fall
        // through to null.
        if (scheme.uppercase().startsWith("HTTP")) {
            val res = fetch(request.url.toString(), request.method, request.requestHeaders, retries)
            res ?: return null

            // As an example, a 200 for ".../logo.png" is cached, but ".../api?id=3" or a 404 is
            // not.
            if (RunaWebResourceCache.hasKnownMimeType(request.url.toString()) && res.code in 200..299) {
                RunaWebResourceCache.cacheResponse(request.url.toString(), res)
            }

            return CachedWebResourceResponse.fromResponse(res)
        }

        return null
    }

    /**
     * Same fetch path as interceptRequest, but with no cache lookup or store, so every call goes
     * to fetch.
     */
    override fun resolveRequest(request: WebResourceRequest?, retries: Int): CachedWebResourceResponse? {
        request ?: return null
        val scheme = request.url.scheme ?: return null

        if (scheme.uppercase().startsWith("HTTP")) {
            val res = fetch(request.url.toString(), request.method, request.requestHeaders, retries)
            res ?: return null

            return CachedWebResourceResponse.fromResponse(res)
        }

        return null
    }

    override fun resolveUrl(url: String?, retries: Int): CachedWebResourceResponse? {
        url ?: return null
        if (url.isEmpty()) return null

        if (url.take(4).uppercase().startsWith("HTTP")) {
            // The method defaults to GET, and no request headers are sent.
            val res = fetch(url, retries = retries)
            res ?: return null

            return CachedWebResourceResponse.fromResponse(res)
        }

        return null
    }

    override fun interceptUrl(url: String?, retries: Int): CachedWebResourceResponse? {
        url ?: return null
        if (url.isEmpty()) return null

        if (url.take(4).uppercase().startsWith("HTTP")) {
            // Unlike interceptRequest, the cache is consulted only after the HTTP prefix test.
            RunaWebResourceCache.getResponse(url)?.also { return it }

            val res = fetch(url, retries = retries)
            res ?: return null

            if (RunaWebResourceCache.hasKnownMimeType(url) && res.code in 200..299) {
                RunaWebResourceCache.cacheResponse(url, res)
            }
            return CachedWebResourceResponse.fromResponse(res)
        }

        return null
    }

    override fun clearCache() = RunaWebResourceCache.clear()

    fun fetch(
        urlString: String,
        method: String = "GET",
        headers: Map<String, String>? = null,
        retries: Int,
        responseFilter: ((String) -> Boolean)? = null
    ): Response<InputStream>? {
        // The request and the retry count are handed to DependencyContainer.StreamResponseHolder,
        // which produces the Response or null.
        return DependencyContainer.StreamResponseHolder.fetch(urlString, method, headers, retries, responseFilter)
    }

    internal class HttpFetcher {
        // 取得できるまで最大 retries + 1 回試みる
        fun fetchWithRetries(urlString: String, headers: Map<String, String>? = null, retries: Int): CachedWebResourceResponse? {
            // A negative retries value gives an empty range, so no attempt is made and null is
            // returned.
            repeat((0..retries).count()) {
                val result = fetchOnce(urlString, headers)
                if (result != null) return result
            }
            return null
        }

        fun fetchOnce(urlString: String, headers: Map<String, String>? = null): CachedWebResourceResponse? {
            // The connect and read timeouts are each 3000 ms.
            val connection = (FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as HttpURLConnection).apply {
                readTimeout = 3000
                connectTimeout = 3000
            }
            headers?.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            // The method is always GET, whatever headers the caller supplies.
            connection.requestMethod = "GET"

            return try {
                // The whole body is copied into memory and the connection stream is closed. This
                // keeps the returned stream readable after disconnect runs in finally.
                val targetInputStream = connection.inputStream.run { readBytes().also { close() } }.toInputStream()
                // Multi-valued headers are joined with commas, so two Set-Cookie values a and b
                // become "a,b".
                val headerFields = connection.headerFields.mapValues {
                    val values = StringBuilder()
                    for (value in it.value) {
                        values.apply {
                            if (this.isNotEmpty()) this.append(',')
                            this.append(value)
                        }
                    }
                    values.toString()
                }
                val encoding = connection.contentEncoding
                // contentType is the raw header, so "text/html; charset=utf-8" keeps its charset
                // inside mimeType. The encoding field holds Content-Encoding, such as gzip, not
                // the charset.
                val mimeType = connection.contentType
                val statusCode = connection.responseCode

                CachedWebResourceResponse(
                    mimeType = mimeType,
                    encoding = encoding,
                    statusCode = statusCode,
                    reasonPhrase = "OK",
                    responseHeaders = headerFields,
                    data = targetInputStream
                )
            } catch (ex: Exception) {
                // Any failure, including an error status that makes inputStream throw, becomes
                // null, which lets fetchWithRetries try again.
                null
            } finally {
                // Runs on both success and failure, releasing the connection once the body has
                // been copied.
                connection.disconnect()
            }
        }
    }
}
