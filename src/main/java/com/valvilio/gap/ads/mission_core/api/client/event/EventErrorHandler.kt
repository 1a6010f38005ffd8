/*
 * Passes a failed event request, with its nullable response and error, straight to the callback;
 * unlike the other error handlers, it logs nothing.
 */
package com.valvilio.gap.ads.mission_core.api.client.event

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.EventErrorCallback

internal class EventErrorHandler(private val callback: EventErrorCallback) : (Response<*>?, Error) -> Unit {
  override fun invoke(response: Response<*>?, error: Error) = callback.invoke(response, error)
}
