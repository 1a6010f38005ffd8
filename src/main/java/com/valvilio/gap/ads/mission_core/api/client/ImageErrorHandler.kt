/*
 * Reduces a failed image request to a no-argument callback; the response and error are discarded
 * and nothing is logged.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

internal class ImageErrorHandler(
  val failureCallback: () -> Unit
) : (Response<*>?, Error) -> Unit {
  override fun invoke(response: Response<*>?, error: Error) {
    failureCallback.invoke()
  }
}
