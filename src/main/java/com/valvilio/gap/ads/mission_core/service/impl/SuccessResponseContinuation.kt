/*
 * Adapts a one-argument success callback to a coroutine. The received response is wrapped in an
 * ApiSuccess, which resumes the stored continuation.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SuccessResponseContinuation(
    private val continuation: Continuation<ApiSuccess>
) : (Response<*>) -> Unit {

    override fun invoke(response: Response<*>) {
        continuation.resume(ApiSuccess(response))
    }
}
