/*
 * Adapts a successful claim response into a function value that writes a debug log, then forwards
 * the response unchanged to the stored callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ClaimSuccessCallback

internal class ClaimSuccessHandler(private val callback: ClaimSuccessCallback) : (Response<*>) -> Unit {
  override fun invoke(response: Response<*>) {
    RewardDebugLog.debug("ClaimClient", "Success")
    callback.invoke(response)
  }
}
