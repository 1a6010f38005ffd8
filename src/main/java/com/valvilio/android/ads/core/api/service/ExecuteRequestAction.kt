/*
 * Runs an HttpApiRequest synchronously as a no-argument function: the pre-run hook, then execute,
 * then the post-run hook only when a non-null response came back.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response

internal class ExecuteRequestAction<R>(private val request: HttpApiRequest<R>) : () -> Any? {
    override fun invoke(): Any? {
        var response: Response<R>? = null
        try {
            request.onPreRunOnSubThread()
            response = request.execute()
            if (response != null) {
                request.onPostRunOnSubThread(response)
            }
        } catch (e: Exception) {
            // An exception from any step, hooks included, replaces any response already received
            // with an UNKNOWN error response.
            val builder = Response.Builder<R>()
            builder.status = Error.UNKNOWN(ErrorDetail("While enqueue requesting.", e))
            response = builder.build()
        }
        return response
    }
}
