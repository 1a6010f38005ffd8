/*
 * A shared error callback that ignores the response and error it receives.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

internal object NoOpErrorCallback : (Response<*>?, Error) -> Unit {
    override fun invoke(response: Response<*>?, error: Error) {}
}
