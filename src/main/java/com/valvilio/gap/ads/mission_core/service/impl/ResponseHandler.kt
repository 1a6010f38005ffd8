/*
 * Success callback that resumes a stored continuation with an ApiSuccess wrapping the received
 * response, ending the caller's suspension.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResponseHandler(private val continuation: Continuation<Any>) :
    (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        continuation.resume(ApiSuccess(response))
    }

}
