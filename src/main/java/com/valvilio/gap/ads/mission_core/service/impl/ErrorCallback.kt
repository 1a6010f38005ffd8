/*
 * Callback that resumes a stored continuation with an ApiFailed holding the failed call's response
 * and error, either of which may be null.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ErrorCallback(private val continuation: Continuation<Any>) :
    (Response<*>?, Error?) -> Unit {
    override fun invoke(response: Response<*>?, error: Error?) {
        continuation.resume(ApiFailed(response, error))
    }

}
