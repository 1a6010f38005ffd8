/*
 * Logs a warning for a failed log-action call, then passes the nullable response and the error on
 * to the stored callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.LogActionErrorCallback

internal class LogActionErrorHandler(private val callback: LogActionErrorCallback) : (Response<*>?, Error) -> Unit {
  override fun invoke(response: Response<*>?, error: Error) {
    RewardDebugLog.warn("LogActionClient", "Call Error")
    callback.invoke(response, error)
  }
}
