/*
 * Resumes a waiting consent coroutine with the received response wrapped in ApiSuccess, so the
 * caller can tell success from ApiFailed by its type.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConsentSuccessCallback(private val resume: Continuation<ApiSuccess>) : Function1<Response<*>, Unit> {
    override operator fun invoke(p1: Response<*>) = this.resume.resume(ApiSuccess(p1))
}
