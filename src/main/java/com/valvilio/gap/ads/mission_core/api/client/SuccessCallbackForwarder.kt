/*
 * Adapts a PointHistoryResumeSuccess to the client's (Response) -> Unit success callback,
 * forwarding each response unchanged and logging nothing.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.PointHistoryResumeSuccess

internal class SuccessCallbackForwarder(
    private val callback: PointHistoryResumeSuccess
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        callback.invoke(response)
    }
}
