/*
 * Adapts a MissionListResumeError to the client's (Response?, Error) -> Unit error callback; each
 * call writes a warning tagged "MissionListClient" and then forwards the nullable response and the
 * error as given.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.MissionListResumeError

internal class MissionListErrorForwarder(
    private val callback: MissionListResumeError
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, exception: Error) {
        RewardDebugLog.warn("MissionListClient", "Success")
        callback.invoke(response, exception)
    }
}
