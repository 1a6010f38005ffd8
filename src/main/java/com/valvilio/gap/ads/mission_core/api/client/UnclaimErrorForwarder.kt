/*
 * Adapts a RedeemErrorCallback to the client's (Response?, Error) -> Unit error callback, passing
 * the nullable response and the error through unchanged and logging nothing.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.RedeemErrorCallback

internal class UnclaimErrorForwarder(
    private val callback: RedeemErrorCallback
) : (Response<*>?, Error) -> Unit {

    override operator fun invoke(response: Response<*>?, exception: Error) {
        callback.invoke(response, exception)
    }
}
