/*
 * Suspend block that logs the action named by key through the host's RewardRequestHandler and
 * routes the result to the optional callbacks.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import kotlinx.coroutines.CoroutineScope

class KeyedFetchDispatch(
    private val host: CoroutineHost,
    private val key: String,
    private val onFailure: ((Int?) -> Unit)?,
    private val onSuccess: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null callback drops that outcome, and Failed forwards its error code, which may itself
        // be null.
        when (val result = host.coroutineModule.logAction(key, 0)) {
            is Failed -> onFailure?.invoke(result.error)
            is Success -> onSuccess?.invoke()
        }
    }
}
