/*
 * Adapts a PointHistoryResumeError to the client's (Response?, Error) -> Unit error callback,
 * passing the possibly null response and the error straight through with no logging.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.PointHistoryResumeError

internal class PointHistoryErrorForwarder(
    private val callback: PointHistoryResumeError
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, exception: Error) {
        callback.invoke(response, exception)
    }
}
