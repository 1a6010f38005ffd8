/*
 * Adapts LoginResultCallback to a suspended coroutine, so login outcomes come back as a value
 * rather than an exception. Both outcomes resume with success: login success yields
 * LazyCoroutineContext.instance and failure yields ImmediateCoroutineContext.instance, and the
 * error itself is dropped. The continuation may be resumed only once, so only one callback method
 * may fire per instance.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import com.valvilio.gap.ads.mission_core.modules.coroutine.ImmediateCoroutineContext
import com.valvilio.gap.ads.mission_core.modules.coroutine.LazyCoroutineContext

import kotlin.coroutines.Continuation

class ContinuationLoginCallback(
    private val continuation: Continuation<Any>
):LoginResultCallback {
    override fun loginSuccess() {
        continuation.resumeWith(Result.success(LazyCoroutineContext.instance))
    }

    override fun loginFailed(e: RakutenRewardAPIError) {
        continuation.resumeWith(Result.success(ImmediateCoroutineContext.instance))
    }
}
