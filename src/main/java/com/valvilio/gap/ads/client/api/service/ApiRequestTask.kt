/*
 * Runs one HttpApiRequest on a background thread under a time limit and passes the outcome either
 * to a pair of success and error handlers or to a single Result handler. doInBackground calls the
 * request's enqueueRequest function. The exception and timeout hooks turn failures into Responses
 * with UNKNOWN or TIMEOUT_ERROR status, and onPost hands the final response to request.onPost.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.concurrent.TimeOutAsyncTask
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.Response
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class ApiRequestTask<R> : TimeOutAsyncTask<Void, Response<R>> {
    private val request: HttpApiRequest<R>
    private val successHandler: ((Response<R>) -> Unit)?
    private val errorHandler: ((Response<R>?, com.valvilio.gap.ads.client.http.Error) -> Unit)?
    private val singleHandler: ((Result<Response<R>>) -> Unit)?

    constructor(request: HttpApiRequest<R>, timeOut: Int, unit: TimeUnit,
                successHandler: ((Response<R>) -> Unit)?,
                errorHandler: ((Response<R>?, com.valvilio.gap.ads.client.http.Error) -> Unit)?) : super(timeOut, unit) {
        this.request = request
        this.successHandler = successHandler
        this.errorHandler = errorHandler
        // Leaving singleHandler null is what sends onPost down the two-handler path.
        this.singleHandler = null
    }

    constructor(request: HttpApiRequest<R>, timeOut: Int, unit: TimeUnit,
                singleHandler: ((Result<Response<R>>) -> Unit)?):super(timeOut, unit) {
        this.request = request
        this.successHandler = null
        this.errorHandler = null
        this.singleHandler = singleHandler
    }

    /**
     * Blocks the calling thread until enqueueRequest returns, and the result may be null.
     */
    fun executeRequest(): Response<R>?{
        return request.enqueueRequest.invoke()
    }

    override fun doInBackground(params: Array<out Void>?): Response<R>? {
        return executeRequest()
    }

    override fun onOccurredException(e: Exception?): Response<R> {
        return Response.Builder<R>().status(Error.UNKNOWN(ErrorDetail(reason = e))).build()
    }

    override fun onOccurredTimeout(e: TimeoutException?): Response<R> {
        return Response.Builder<R>().status(Error.TIMEOUT_ERROR(ErrorDetail(reason = e))).build()
    }

    override fun onPost(result: Response<R>?) {
        // A non-null singleHandler selects the Result overload; otherwise either of the two
        // handlers may be null.
        if (singleHandler == null) {
            request.onPost(result, successHandler, errorHandler)
        } else {
            request.onPost(result, singleHandler)
        }
    }
}
