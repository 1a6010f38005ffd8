/*
 * Adapts a MissionListResumeSuccess to the client's (Response) -> Unit success callback; each call
 * writes a debug line tagged "MissionListClient" and then forwards the response unchanged.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.MissionListResumeSuccess

internal class MissionListSuccessForwarder(
    private val callback: MissionListResumeSuccess
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        RewardDebugLog.debug("MissionListClient", "Success")
        callback.invoke(response)
    }
}
