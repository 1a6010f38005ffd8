package com.valvilio.tech.mobile.analytics

import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Represents actions of a HTTP client for talking to RAT backend.
 */
internal abstract class RatHttpClient {
    /**
     * Tells client to perform a request without payload to the backend
     */
    abstract fun get(onSuccess:(Response) -> Unit, onError:(Exception) -> Unit)

    /**
     * Tells client to perform POST request to backend with given payload
     *
     * @param payload     The JSON payload to transmit.
     */
    abstract fun post(payload: ByteArray, onSuccess: (Response) -> Unit, onError:(Exception) -> Unit)

    /**
     * Only the public factory lets the caller choose retry; both OkHttpClient overloads always
     * create a client with retry off.
     */
    companion object {
        /**
         * Creates client for url with a custom strategy whether failing requests will be retried.
         *
         * @param url The String URL destination/backend endpoint
         * @param shouldRetry Indicating whether failed requests will be retried.
         * @param timeoutMs timeout of a request.
         * @return The wrapper for HTTP client.
         */
        fun create(
            url: String, shouldRetry: Boolean, timeoutMs: Int
        ): RatHttpClient = RealRatHttpClient(timeoutMs, url, shouldRetry)

        /**
         * Creates client for url with a timeout of -1, no retry in case of failure and an
         * injectable OkHttpClient.
         */
        internal fun create(client: OkHttpClient, url: String): RatHttpClient =
            create(client, -1, url)

        /**
         * Creates client for url with the given timeout, no retry in case of failure and
         * injectable OkHttpClient.
         */
        private fun create(
            client: OkHttpClient, timeoutMs: Int, url: String
        ): RatHttpClient {
            // The instance is built first and then given the injected client, replacing the
            // okHttpClient it held after construction.
            val ratHttpClient = RealRatHttpClient(timeoutMs, url, false)
            ratHttpClient.okHttpClient = client
            return ratHttpClient
        }
    }
}
