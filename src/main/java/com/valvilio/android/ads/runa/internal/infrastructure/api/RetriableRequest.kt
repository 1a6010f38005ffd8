package com.valvilio.android.ads.runa.internal.infrastructure.api

import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.OK
import com.valvilio.android.ads.core.http.REDIRECT_PLAYSTORE
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.logging.Logger

abstract class RetriableRequest<R> : HttpApiRequest<R>() {

    private var retryEnabled = true

    /**
     * Executes the request with a retry mechanism based on the specified number of retries.
     * @param retries The maximum number of retries for the request.
     * @return The last response, or null if [retries] is negative or no response was received.
     */
    open fun retriableExecute(retries: Int = 1): Response<R>? {
        // A negative count sends nothing. Zero sends once, and the default of 1 allows at most two
        // attempts.
        if (retries < 0) return null
        var response = execute()
        // A null response, success, Play Store redirect or unknown protocol is final, so none of
        // them is retried.
        if (
            response == null || response.status == OK ||
            response.status == REDIRECT_PLAYSTORE ||
            response.status is Error.UNKNOWN_PROTOCOL
        ) {
            return response
        }
        var i = 0
        // The flag is read before every attempt, so disabling retries stops any further attempts.
        while (i < retries && retryEnabled) {
            Logger.info("[test] Request Retry : $i" + "1")
            // The current URL is checked before each retry. A refusal returns the last failed
            // response.
            if (!shouldRetry(getRequestUrl())) return response
            response = execute()
            if (
                response != null && (response.status == OK ||
                        response.status == REDIRECT_PLAYSTORE ||
                        response.status is Error.UNKNOWN_PROTOCOL)
            ) {
                return response
            }
            i++
        }
        // When retries run out, the last failed response, which may be null, is returned.
        return response
    }

    fun setRetryEnabled(enabled: Boolean) {
        retryEnabled = enabled
    }

    fun isRetryEnabled(): Boolean {
        return retryEnabled
    }

    open fun disableRetry() {
        retryEnabled = false
    }

    open fun shouldRetry(requestUrl: String): Boolean {
        return true
    }
}
