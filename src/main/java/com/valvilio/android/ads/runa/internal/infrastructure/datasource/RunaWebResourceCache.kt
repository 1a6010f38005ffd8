/*
 * Keeps web responses in a process-wide in-memory map keyed by URL string. The body is held as a
 * byte array, so one entry can be served many times. fromResponse copies a Response into an entry
 * and cacheResponse stores it. getResponse rebuilds a fresh CachedWebResourceResponse on each hit.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.webkit.MimeTypeMap
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.toInputStream
import java.io.InputStream

/**
 * URLをキーにWebリソースのレスポンスを保持するキャッシュ。
 */
data class RunaWebResourceCache(
    val mimeType: String? = null,
    val encoding: String? = null,
    val data: ByteArray?,
    val statusCode: Int,
    val reasonPhrase: String,
    val responseHeaders: Map<String, String>? = null
) {
    /**
     * The stored bytes are wrapped in a new stream on every call, so repeated lookups never share
     * an already consumed stream. Null data gives a null stream.
     */
    fun toWebResourceResponse() = CachedWebResourceResponse(
        mimeType = mimeType,
        encoding = encoding,
        statusCode = statusCode,
        reasonPhrase = reasonPhrase,
        responseHeaders = responseHeaders,
        data = data?.toInputStream()
    )

    companion object {

        // URLの拡張子から既知のmimeタイプが得られるかを返す
        fun hasKnownMimeType(url: String): Boolean {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
            // A URL with no extension, such as one ending in a slash or in "api?id=3", yields an
            // empty string and counts as unknown.
            if (fileExtension.isEmpty()) return false
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) != null
        }

        fun fromResponse(res: Response<InputStream>): RunaWebResourceCache {
            // noinspection KotlinConstantConditions
            return RunaWebResourceCache(
                mimeType = res.contentType.mimeType,
                encoding = res.contentType.encoding,
                data = res.body,
                statusCode = res.code,
                reasonPhrase = "OK",
                responseHeaders = res.header.build().toMap()
            )
        }

        // The map lives in the companion object, so every caller shares it. Entries stay until
        // they are overwritten or clear runs.
        private val cache = HashMap<String, RunaWebResourceCache>()

        fun store(key: String, value: RunaWebResourceCache): RunaWebResourceCache? = cache.put(key, value)

        fun lookup(key: String): RunaWebResourceCache? = cache.get(key)

        fun replace(key: String, value: RunaWebResourceCache): RunaWebResourceCache? = cache.put(key, value)

        fun clear() = cache.clear()

        fun get(key: String): RunaWebResourceCache? = cache[key]
        // Returns the entry that was previously under the key, or null if there was none.
        fun cacheResponse(key: String, res: Response<InputStream>): RunaWebResourceCache? = cache.put(key, fromResponse(res))

        // URLからWebResourceResponseを返す
        fun getResponse(key: String): CachedWebResourceResponse? {
            return cache[key]?.toWebResourceResponse()
        }
    }
}
