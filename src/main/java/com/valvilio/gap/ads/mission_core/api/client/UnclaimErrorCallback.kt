/*
 * Writes a warning tagged "UnclaimClient", then passes the nullable response and the error to a
 * ConsentResumeError, so it fits the client's (Response?, Error) -> Unit callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ConsentResumeError

/**
 * Error callback for unclaim requests.
 */
internal class UnclaimErrorCallback(
    private val callback: ConsentResumeError
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, e: Error) {
        RewardDebugLog.warn("UnclaimClient", "Error")
        // The response is forwarded as it came, including null when none arrived.
        callback.invoke(response, e)
    }
}
