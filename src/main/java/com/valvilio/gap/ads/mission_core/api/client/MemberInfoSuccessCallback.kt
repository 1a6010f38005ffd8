/*
 * Adapts a UserInfoSuccessCallback to the client's (Response) -> Unit success callback, forwarding
 * each response unchanged and logging nothing.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.mission_core.service.impl.UserInfoSuccessCallback

internal class MemberInfoSuccessCallback(
    private val callback: UserInfoSuccessCallback
) : (Response<*>) -> Unit {

    override operator fun invoke(response: Response<*>) {
        callback.invoke(response)
    }
}
