/*
 * Writes a debug line tagged "MissionDetailsClient" and then hands the response unchanged to a
 * DetailsSuccessHandler, adapting it to the client's (Response) -> Unit success callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.DetailsSuccessHandler

/**
 * Success callback for mission details requests.
 */
internal class MissionDetailsSuccessCallback(
    private val callback: DetailsSuccessHandler
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        RewardDebugLog.debug("MissionDetailsClient", "Success")
        callback.invoke(response)
    }
}
