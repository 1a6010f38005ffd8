/*
 * Adapts a failed claim request into a function value that logs a warning, then passes the
 * nullable response and the error to the stored callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ClaimErrorCallback

internal class ClaimErrorHandler(private val callback: ClaimErrorCallback) : (Response<*>?, Error) -> Unit {
  override fun invoke(response: Response<*>?, error: Error) {
    RewardDebugLog.warn("ClaimClient", "Error")
    callback.invoke(response, error)
  }
}
