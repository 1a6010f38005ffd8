/*
 * Resumes a waiting consent coroutine with an ApiFailed that wraps the response and the error,
 * either possibly null, so the failure arrives as a value rather than an exception.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConsentErrorCallback(private val resume: Continuation<ApiFailed>) : Function2<Response<*>?, Error?, Unit> {
    override operator fun invoke(p1: Response<*>?, p2: Error?) = this.resume.resume(ApiFailed(p1, p2))
}
