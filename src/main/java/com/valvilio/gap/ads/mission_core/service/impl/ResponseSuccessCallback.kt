/*
 * Resumes the stored continuation with the received response wrapped in ApiSuccess, so the
 * suspended caller continues with a typed success value.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResponseSuccessCallback(private val resume: Continuation<ApiSuccess>) : Function1<Response<*>, Unit> {
    override operator fun invoke(p1: Response<*>): Unit = this.resume.resume(ApiSuccess(p1))
}
