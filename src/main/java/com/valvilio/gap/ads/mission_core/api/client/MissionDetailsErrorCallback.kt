/*
 * Writes a warning tagged "MissionDetailsClient", then passes the nullable response and the error
 * to a DetailsErrorHandler, so it fits the client's (Response?, Error) -> Unit callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.DetailsErrorHandler

/**
 * Error callback for mission details requests.
 */
internal class MissionDetailsErrorCallback(
    private val callback: DetailsErrorHandler
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, exception: Error) {
        RewardDebugLog.warn("MissionDetailsClient", "Success")
        // The handler receives the response as it came, including null when no response arrived.
        callback.invoke(response, exception)
    }
}
