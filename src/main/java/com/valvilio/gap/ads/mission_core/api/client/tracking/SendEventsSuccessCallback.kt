/*
 * Wraps a ResponseSuccessCallback so that each successful send-events response is logged at debug
 * level, without its contents, and then passed unchanged to the wrapped callback.
 */
package com.valvilio.gap.ads.mission_core.api.client.tracking

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ResponseSuccessCallback

internal class SendEventsSuccessCallback(private val callback: ResponseSuccessCallback) :
    (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {
        RewardDebugLog.debug(TAG, "Send Events Success")
        callback.invoke(response)
    }

    companion object {
        private const val TAG = "EventTrackingClient"
    }
}
