/*
 * Adapts an ErrorResponseContinuation to the client's (Response?, Error) -> Unit error callback:
 * it writes a warning tagged "MissionListClient", then passes the nullable response and the error
 * through unchanged.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ErrorResponseContinuation

internal class MissionListErrorCallback(
    private val callback: ErrorResponseContinuation
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, exception: Error) {
        RewardDebugLog.warn("MissionListClient", "Success")
        callback.invoke(response, exception)
    }
}
