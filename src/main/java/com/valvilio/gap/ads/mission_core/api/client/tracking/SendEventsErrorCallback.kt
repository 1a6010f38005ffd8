/*
 * Wraps a ResponseErrorCallback so that each send-events failure is first logged as a warning with
 * the error text, and then the same response and error are passed on unchanged.
 */
package com.valvilio.gap.ads.mission_core.api.client.tracking

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ResponseErrorCallback

internal class SendEventsErrorCallback(
    private val callback: ResponseErrorCallback,
) : Function2<Response<*>?, Error, Unit> {
    override fun invoke(response: Response<*>?, error: Error) {
        RewardDebugLog.warn(TAG, "Send Events Error: $error")
        callback.invoke(response, error)
    }

    companion object {
        /**
         * This tag is the same one the success callback uses.
         */
        private const val TAG = "EventTrackingClient"
    }
}
