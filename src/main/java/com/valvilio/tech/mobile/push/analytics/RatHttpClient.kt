/*
 * Abstract entry point whose two factories both build a RealRatHttpClient; callers use enqueue to
 * start an asynchronous request and get the response or the exception through callbacks.
 */
package com.valvilio.tech.mobile.push.analytics

import okhttp3.OkHttpClient
import okhttp3.Response

internal abstract class RatHttpClient {
    companion object {
        fun create(url: String, shouldRetry: Boolean, timeoutMs: Int): RatHttpClient {
            return RealRatHttpClient(timeoutMs, url, shouldRetry)
        }

        /**
         * A timeout of -1 skips setting the connect timeout, and the built client is then replaced
         * by the one passed in.
         */
        internal fun create(client: OkHttpClient, url: String) : RatHttpClient {
            val response = RealRatHttpClient(-1, url, false)
            response.client = client
            return response
        }
    }

    abstract fun enqueue(success: (Response) -> Unit, failure: (Exception) -> Unit)
}
