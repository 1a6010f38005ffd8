/*
 * Suspend block that fetches the lite mission list through the host's RewardRequestHandler and
 * passes the string result or the error code to the callbacks.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import kotlinx.coroutines.CoroutineScope

class SecondaryFetchDispatch(
    private val host: CoroutineHost,
    private val onFailure: ((Int?) -> Unit)?,
    private val onSuccess: (String?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only onFailure is optional, and when it is null the error is dropped.
        when (val result = host.coroutineModule.fetchMissionListLite(0)) {
            is Failed -> onFailure?.invoke(result.error)
            is Success -> onSuccess(result.data)
        }
    }
}
