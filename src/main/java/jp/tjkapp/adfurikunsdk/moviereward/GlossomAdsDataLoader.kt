/*
 * Handles the read side of an HTTP request for the Glossom ads loader. task copies the
 * connection's response body into response.data and its status into response.responseCode. It
 * marks success only for status 200. The constructors only store the handler, listener, URL,
 * method, timeouts and compression setting; the second one also takes a parameter string and sets
 * mParams and mJsonObject to null.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Handler

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.zip.GZIPInputStream

internal class GlossomAdsDataLoader : GlossomAdsLoader {

    /**
     * Both timeouts default to 15000 and bodyCompression defaults to 0.
     */
    constructor(
        handler: Handler?, listener: OnLoaderFinishListener?, url: String?,
        method: HttpMethod, readTimeout: Int = 15000,
        connectionTimeout: Int = 15000,
        bodyCompression: Int = 0
    ) {
        mHandler = handler
        mListener = listener
        mUrl = url
        mHttpMethod = method
        mReadTimeout = readTimeout
        mConnectionTimeout = connectionTimeout
        mBodyCompression = bodyCompression
    }

    constructor(
        handler: Handler?, listener: OnLoaderFinishListener?, url: String?,
        method: HttpMethod, paramsString: String?,
        readTimeout: Int = 15000,
        connectionTimeout: Int = 15000,
        bodyCompression: Int = 0
    ) {
        mHandler = handler
        mListener = listener
        mUrl = url
        mHttpMethod = method
        mParamsString = paramsString
        mParams = null
        mJsonObject = null
        mReadTimeout = readTimeout
        mConnectionTimeout = connectionTimeout
        mBodyCompression = bodyCompression
    }

    @Throws(IOException::class)
    override fun task(connection: HttpURLConnection?, response: GlossomAdsResponse?, paramString: String?) {
        var reader: BufferedReader? = null
        try {
            // With a null connection nothing is read, and response is left unchanged.
            if (connection != null) {
                var stream: InputStream
                val contentEncoding = connection.contentType
                stream = if (contentEncoding != null && contentEncoding.contains("gzip")) {
                    GZIPInputStream(connection.inputStream)
                } else {
                    connection.inputStream
                }
                // Whichever stream was chosen is wrapped in a 5 * 1024 = 5120-byte buffer and
                // decoded as UTF-8.
                stream = BufferedInputStream(stream, 5 * 1024)
                reader = BufferedReader(InputStreamReader(stream, "UTF-8"))
                val sb = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                response?.data = sb.toString()

                // HTTPのステータスコードを取得
                response?.responseCode = connection.responseCode

                // ステータスコードが"200"の場合、レスポンス成功と判定
                if (response != null && response.responseCode == HttpURLConnection.HTTP_OK) response.success = true
            }
        } finally {
            // Runs even when reading throws, so the reader and the streams under it are closed
            // before the IOException propagates.
            GlossomAdsUtils.close(reader)
        }
    }
}
