/*
 * Runs a request's pre-hook, execute and post-hook in order on the current thread and returns the
 * response.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.Response

class EnqueueRequestLambda<R>(private val request: HttpApiRequest<R>): () -> Response<R>?{
    override fun invoke(): Response<R>? {
        try {
            request.onPreRunOnSubThread()
            val response = request.execute()
            // When execute returns null, the post-hook is skipped and null is returned.
            response?.let {
                request.onPostRunOnSubThread(it)
            }
            return response
        } catch (e: Exception) {
            // An exception from any of the three steps becomes an UNKNOWN-status response instead
            // of propagating.
            return Response.Builder<R>().status(Error.UNKNOWN(ErrorDetail(message = "While enqueue requesting.", reason = e))).build()
        }
    }
}
