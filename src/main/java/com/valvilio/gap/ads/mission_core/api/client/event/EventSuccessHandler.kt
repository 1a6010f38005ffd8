/*
 * Hands a successful event response directly to the callback, without logging or inspecting it.
 */
package com.valvilio.gap.ads.mission_core.api.client.event

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.EventSuccessCallback

internal class EventSuccessHandler(private val callback: EventSuccessCallback) : (Response<*>) -> Unit {
  override fun invoke(response: Response<*>) = callback.invoke(response)
}
