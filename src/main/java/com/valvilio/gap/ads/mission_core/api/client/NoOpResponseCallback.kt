/*
 * A shared response callback that ignores every response it receives.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response

internal object NoOpResponseCallback : (Response<*>) -> Unit {
    override fun invoke(response: Response<*>) {}
}
