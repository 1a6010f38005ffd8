/*
 * Resumes the held continuation with an ApiSuccess wrapping the response it is called with, so a
 * success callback can complete a suspended coroutine.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.BaseApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConsentResumeSuccess(private val continuation: Continuation<BaseApi>) :
    (Response<*>) -> Unit {

    override fun invoke(response: Response<*>) {
        continuation.resume(ApiSuccess(response))
    }
}
