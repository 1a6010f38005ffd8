/*
 * Sends asynchronous GET and POST requests to one fixed URL through a single OkHttpClient built in
 * init, passing each call to FirebasePerfOkHttpClient.enqueue so the outcome reaches the caller's
 * success or failure lambda through HttpCallback. The client's cookie jar wraps whatever default
 * CookieHandler exists at construction, so a default installed later is not seen by clients
 * already built.
 */
package com.valvilio.tech.mobile.analytics

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valvilio.tech.mobile.analytics.utils.HttpCallback
import java.net.CookieHandler
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class RealRatHttpClient(
    timeout: Int,
    private val url: String,
    retryOnConnection: Boolean
) : RatHttpClient() {

    internal var okHttpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        builder.retryOnConnectionFailure(retryOnConnection)

        // Ensures okhttp uses the same cookies as the system.
        builder.cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))

        // The timeout is read as milliseconds; a negative value keeps OkHttp's own connect
        // timeout.
        if (timeout >= 0) {
            builder.connectTimeout(timeout.toLong(), TimeUnit.MILLISECONDS)
        }
        okHttpClient = builder.build()
    }

    override fun get(
        success: (Response) -> Unit,
        failure: (Exception) -> Unit
    ) {
        val request = Request.Builder()
            .url(url)
            .build()
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), HttpCallback(success, failure))
    }

    override fun post(
        body: ByteArray,
        success: (Response) -> Unit,
        failure: (Exception) -> Unit
    ) {
        // Each request gets a Date header from the current time, which OkHttp formats as an HTTP
        // date.
        val headers = Headers.Builder().add("Date", Date()).build()
        // The whole array, from offset 0 to its size, becomes a plain-text UTF-8 body.
        val requestBody: RequestBody =
            body.toRequestBody("text/plain; charset=UTF-8".toMediaTypeOrNull(), 0, body.size)

        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
        FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), HttpCallback(success, failure))
    }
}
