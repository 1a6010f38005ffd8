/*
 * Converts a reported failure, made of a response and an error that may each be null, into an
 * ApiFailed value, and resumes the stored continuation normally with it.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResponseErrorCallback(private val continuation: Continuation<ApiFailed>) : Function2<Response<*>?, Error?, Unit> {
    override operator fun invoke(p1: Response<*>?, p2: Error?): Unit = continuation.resume(ApiFailed(p1, p2))
}
