/*
 * Ends the success path of a suspended app-link fetch by resuming the continuation stored at
 * construction with the response passed in.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppLinkUrlSuccessCallback(private val resume: Continuation<AppLinkUrlResponse>) : Function1<AppLinkUrlResponse?, Unit> {
    override operator fun invoke(p1: AppLinkUrlResponse?) {
        // A missing response resumes with an empty one
        this.resume.resume(p1 ?: AppLinkUrlResponse(null))
    }
}
