/*
 * Suspend block that fetches the mission list through the host's RewardRequestHandler and passes
 * the JSON result or the error code to the callbacks.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class PrimaryFetchDispatch(
    private val host: CoroutineHost,
    private val onFailure: ((Int?) -> Unit)?,
    private val onSuccess: (JSONObject?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // onSuccess is required and may receive null data, while onFailure is optional.
        when (val result = host.coroutineModule.fetchMissionList(0)) {
            is Failed -> onFailure?.invoke(result.error)
            is Success -> onSuccess(result.data)
        }
    }
}
