/*
 * Writes a warning tagged "MemberInfoClient", then passes the nullable response and the error to a
 * MemberInfoResumeError, so it fits the client's (Response?, Error) -> Unit callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.MemberInfoResumeError

/**
 * Error callback for member info requests.
 */
internal class MemberInfoErrorCallback(
    private val callback: MemberInfoResumeError
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, e: Error) {
        // The warning is written before forwarding, so it appears even if the callback throws.
        RewardDebugLog.warn("MemberInfoClient", "Error")
        callback.invoke(response, e)
    }
}
