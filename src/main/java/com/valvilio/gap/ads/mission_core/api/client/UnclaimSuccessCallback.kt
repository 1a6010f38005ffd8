/*
 * Writes a debug line tagged "UnclaimClient", then hands the response unchanged to a
 * ConsentResumeSuccess, adapting it to the client's (Response) -> Unit success callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ConsentResumeSuccess

/**
 * Success callback for unclaim requests.
 */
internal class UnclaimSuccessCallback(
    private val callback: ConsentResumeSuccess
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        RewardDebugLog.debug("UnclaimClient", "Success")
        callback.invoke(response)
    }
}
