/*
 * Logs a consent success at debug level, then forwards the non-null response to the callback,
 * which stays readable as a public property.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.service.impl.ConsentSuccessCallback

internal class ConsentSuccessHandler(val callback: ConsentSuccessCallback) : (Response<*>) -> Unit {
  override fun invoke(response: Response<*>) {
    RewardDebugLog.debug("ConsentClient", "Success")
    callback.invoke(response)
  }
}
