/*
 * Adapts a two-argument failure callback to a coroutine. The response and error, either of which
 * may be null, are wrapped together in an ApiFailed, which resumes the stored continuation.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ErrorResponseContinuation(
    private val continuation: Continuation<ApiFailed>
) : (Response<*>?, Error?) -> Unit {

    override fun invoke(response: Response<*>?, error: Error?) {
        continuation.resume(ApiFailed(response, error))
    }
}
