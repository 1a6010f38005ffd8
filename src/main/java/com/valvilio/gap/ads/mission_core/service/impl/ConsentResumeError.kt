/*
 * Adapts a two-argument failure callback to a suspended coroutine: when called with a response and
 * an error, either of which may be null, it resumes the held continuation with an ApiFailed that
 * carries both.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.BaseApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConsentResumeError(private val continuation: Continuation<BaseApi>) :
    (Response<*>?, Error?) -> Unit {

    override fun invoke(response: Response<*>?, error: Error?) {
        continuation.resume(ApiFailed(response, error))
    }
}
