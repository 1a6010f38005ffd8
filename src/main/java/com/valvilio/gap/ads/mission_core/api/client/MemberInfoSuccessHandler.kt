/*
 * Writes a debug log for a successful member info call, then hands the response to the callback,
 * so the log always comes before any callback side effects.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.MemberInfoSuccessCallback

internal class MemberInfoSuccessHandler(
  private val callback: MemberInfoSuccessCallback
) : (Response<*>) -> Unit {
  override fun invoke(response: Response<*>) {
    RewardDebugLog.debug("MemberInfoClient", "Success")

    callback.invoke(response)
  }
}
