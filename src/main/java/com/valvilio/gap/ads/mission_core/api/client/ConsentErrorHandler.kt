/*
 * Turns a failed consent request into a function value that logs a warning before the nullable
 * response and error reach the callback, which is exposed as a public property.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ConsentErrorCallback

internal class ConsentErrorHandler(val callback: ConsentErrorCallback) : (Response<*>?, Error) -> Unit {
  override fun invoke(response: Response<*>?, error: Error) {
    RewardDebugLog.warn("ConsentClient", "Error")
    callback.invoke(response, error)
  }
}
