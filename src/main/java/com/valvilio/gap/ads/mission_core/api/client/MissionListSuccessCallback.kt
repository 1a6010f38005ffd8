/*
 * Adapts a SuccessResponseContinuation to the client's (Response) -> Unit success callback,
 * writing a debug line tagged "MissionListClient" before handing the response through unchanged.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.SuccessResponseContinuation

internal class MissionListSuccessCallback(
    private val callback: SuccessResponseContinuation
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        RewardDebugLog.debug("MissionListClient", "Success")
        callback.invoke(response)
    }
}
