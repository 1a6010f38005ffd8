/*
 * Runs an HttpApiRequest on a TimeOutAsyncTask and hands the response back to the request's
 * onPost, using whichever callback style the task was built with. doInBackground calls the
 * request's enqueueRequest. The two failure hooks build a Response for the base task: an UNKNOWN
 * status for an exception, or a TIMEOUT_ERROR status for a timeout, each keeping the cause as the
 * detail reason.
 */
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
internal class HttpRequestTask<R> : TimeOutAsyncTask<Void?, Response<R>> {
    private val request: HttpApiRequest<R>
    private val onSuccess: ((Response<R>) -> Unit)?
    private val onError: ((Response<R>?, Error) -> Unit)?
    private val onResult: ((Result<Response<R>>) -> Unit)?

    constructor(request: HttpApiRequest<R>, timeOut: Int, timeUnit: TimeUnit, onSuccess: ((Response<R>) -> Unit)?, onError: ((Response<R>?, Error) -> Unit)?) : super(timeOut, timeUnit) {
        this.request = request
        this.onSuccess = onSuccess
        this.onError = onError
        this.onResult = null
    }

    /**
     * This is the Result-style constructor; a non-null onResult is what later makes onPost choose
     * the single-callback path.
     */
    constructor(request: HttpApiRequest<R>, timeOut: Int, timeUnit: TimeUnit, onResult: ((Result<Response<R>>) -> Unit)?) : super(timeOut, timeUnit) {
        this.request = request
        this.onSuccess = null
        this.onError = null
        this.onResult = onResult
    }

    override fun doInBackground(params: Array<out Void?>?): Response<R>? {
        return request.enqueueRequest()
    }

    /**
     * A null onResult selects the success/error pair. Passing null to the Result-style constructor
     * therefore also lands here, with both onSuccess and onError null.
     */
    override fun onPost(response: Response<R>?) {
        if (onResult == null) {
            request.onPost(response, onSuccess, onError)
        } else {
            request.onPost(response, onResult)
        }
    }

    /**
     * The exception may be null; it is stored as the ErrorDetail reason either way.
     */
    override fun onOccuredException(exception: Exception?): Response<R> {
        val builder = Response.Builder<R>()
        builder.status = Error.UNKNOWN(ErrorDetail(reason = exception))
        return builder.build()
    }

    override fun onOccuredTimeout(timeout: TimeoutException?): Response<R> {
        val builder = Response.Builder<R>()
        builder.status = Error.TIMEOUT_ERROR(ErrorDetail(reason = timeout))
        return builder.build()
    }
}
