package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.concurrent.TimeOutAsyncTask
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Implementation of TimeOutAsyncTask to execute HttpApiRequests<br>
 * <em>Not intended for public use</em>
 */
internal class HttpRequestTask : TimeOutAsyncTask<Void?, Void?, Response> {
    /**
     * Exactly one delivery mode is used: onResult alone, or the onSuccess and onError pair.
     */
    private val request: HttpApiRequest<*>
    private val onSuccess: ((Response) -> Unit)?
    private val onError: ((Response, Error) -> Unit)?
    private val onResult: ((Response) -> Unit)?

    constructor(request: HttpApiRequest<*>, timeout: Int, unit: TimeUnit, onSuccess: ((Response) -> Unit)?, onError: ((Response, Error) -> Unit)?) : super(timeout, unit) {
        this.request = request
        this.onSuccess = onSuccess
        this.onError = onError
        this.onResult = null
    }

    constructor(request: HttpApiRequest<*>, timeout: Int, unit: TimeUnit, onResult: ((Response) -> Unit)?) : super(timeout, unit) {
        this.request = request
        this.onSuccess = null
        this.onError = null
        this.onResult = onResult
    }

    override fun doInBackground(vararg params: Void?): Response {
        return request.enqueueRequest()
    }

    override fun onPost(response: Response) {
        // A null onResult selects the two-callback path, even when the task was built with the
        // onResult constructor.
        if (onResult == null) {
            request.onPost(response, onSuccess, onError)
        } else {
            request.onPost(response, onResult)
        }
    }

    /**
     * The exception is turned into an UNKNOWN Response, so onPost still receives a Response
     * instead of the task failing.
     */
    override fun onOccuredException(exception: Exception): Response {
        val builder = Response.Builder()
        builder.status = Error.UNKNOWN(ErrorDetail(cause = exception))
        return builder.build()
    }

    /**
     * A timeout becomes a TIMEOUT_ERROR Response, which callers can tell apart from other
     * failures.
     */
    override fun onOccuredTimeout(timeout: TimeoutException): Response {
        val builder = Response.Builder()
        builder.status = Error.TIMEOUT_ERROR(ErrorDetail(cause = timeout))
        return builder.build()
    }
}
