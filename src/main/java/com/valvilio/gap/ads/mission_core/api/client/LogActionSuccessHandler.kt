/*
 * Logs a successful log-action call at debug level, then forwards the response to the stored
 * callback, so the log line comes before any callback work.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.LogActionSuccessCallback

internal class LogActionSuccessHandler(private val callback: LogActionSuccessCallback) : (Response<*>) -> Unit {
  override fun invoke(response: Response<*>) {
    RewardDebugLog.debug("LogActionClient", "Success Call")
    callback.invoke(response)
  }
}
