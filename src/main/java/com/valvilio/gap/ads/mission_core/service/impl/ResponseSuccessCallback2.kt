/*
 * Adapts a Response callback to a coroutine: calling invoke resumes the stored continuation with
 * the response wrapped in ApiSuccess.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResponseSuccessCallback2(private val continuation: Continuation<Any>) :
    Function1<Response<*>, Unit> {
    override fun invoke(p1: Response<*>) {
        continuation.resume(ApiSuccess(p1))
    }

}
