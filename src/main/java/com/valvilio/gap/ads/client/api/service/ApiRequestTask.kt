package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.concurrent.TimeOutAsyncTask
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.Response
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Runs an HttpApiRequest off the main thread under a time limit and hands the Response to either a
 * success/error pair of handlers or one single handler.
 */
internal class ApiRequestTask : TimeOutAsyncTask<Void, Response> {
    private val request: HttpApiRequest
    private val successHandler: ((Response) -> Unit)?
    private val errorHandler: ((Response, com.valvilio.gap.ads.client.http.Error) -> Unit)?
    private val singleHandler: ((Response) -> Unit)?

    constructor(request: HttpApiRequest, timeOut: Int, unit: TimeUnit,
                successHandler: ((Response) -> Unit)?,
                errorHandler: ((Response, com.valvilio.gap.ads.client.http.Error) -> Unit)?) : super(timeOut, unit) {
        this.request = request
        this.successHandler = successHandler
        this.errorHandler = errorHandler
        // A null singleHandler is what sends onPost down the success/error path.
        this.singleHandler = null
    }

    constructor(request: HttpApiRequest, timeOut: Int, unit: TimeUnit,
                singleHandler: ((Response) -> Unit)?):super(timeOut, unit) {
        this.request = request
        this.successHandler = null
        this.errorHandler = null
        // If singleHandler is passed as null, onPost takes the two-handler path with both handlers
        // null.
        this.singleHandler = singleHandler
    }

    fun executeRequest(): Response?{
        return request.enqueueRequest.invoke()
    }

    override fun doInBackground(params: Array<out Void>?): Response? {
        return executeRequest()
    }

    /**
     * Turns a thrown exception into an UNKNOWN Response that keeps the cause.
     */
    override fun onOccurredException(e: Exception?): Response {
        return Response.Builder().setStatus(Error.UNKNOWN(ErrorDetail(cause = e))).build()
    }

    /**
     * Turns a time-out into a TIMEOUT_ERROR Response that keeps the cause.
     */
    override fun onOccurredTimeout(e: TimeoutException?): Response {
        return Response.Builder().setStatus(Error.TIMEOUT_ERROR(ErrorDetail(cause = e))).build()
    }

    override fun onPost(result: Response?) {
        if (singleHandler == null) {
            request.onPost(result, successHandler, errorHandler)
        } else {
            request.onPost(result, singleHandler)
        }
    }
}
