package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The throwable is dropped, so callers cannot tell a failed fetch from an empty response.
 */
class AppLinkUrlErrorCallback(private val resume: Continuation<AppLinkUrlResponse>) : Function1<Throwable, Unit> {
    override operator fun invoke(p1: Throwable) {
        // Failures resume with an empty response instead of an exception
        this.resume.resume(AppLinkUrlResponse(null))
    }
}
