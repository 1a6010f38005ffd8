/*
 * Sends an asynchronous GET to one fixed URL through OkHttp, using the Firebase Performance
 * enqueue wrapper, and hands the outcome to a success or a failure callback. Its cookie jar uses
 * the process-wide CookieHandler, so cookies from responses go into that handler.
 */
package com.valvilio.tech.mobile.push.analytics

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException
import java.net.CookieHandler
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class RealRatHttpClient(
    updateTimeoutInMs: Int,
    private val url: String,
    shouldRetry: Boolean
) : RatHttpClient() {
    private class HttpCallback(
        private val success: (Response) -> Unit,
        private val failure: (Exception) -> Unit
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            failure.invoke(e)
        }

        /**
         * The response goes on unclosed, so the success callback must close it.
         */
        override fun onResponse(call: Call, response: Response) {
            success.invoke(response)
        }
    }

    /**
     * The client is built during construction, so JavaNetCookieJar holds whichever handler is the
     * default at that moment. A negative timeout keeps the OkHttp default.
     */
    internal var client: OkHttpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(shouldRetry)
        .cookieJar(JavaNetCookieJar(CookieHandler.getDefault())).apply {
            if (updateTimeoutInMs >= 0) {
                connectTimeout(updateTimeoutInMs.toLong(), TimeUnit.MILLISECONDS)
            }
        }.build()

    override fun enqueue(success: (Response) -> Unit, failure: (Exception) -> Unit) {
        // Request.Builder uses GET by default, and a malformed url throws here at once instead of
        // reaching the failure callback.
        val request = Request.Builder().url(url).build()
        FirebasePerfOkHttpClient.enqueue(
            client.newCall(request),
            HttpCallback(
                success,
                failure
            )
        )
    }
}
