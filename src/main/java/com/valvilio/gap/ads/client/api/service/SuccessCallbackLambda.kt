/*
 * Adapts an ApiCallback to a (Response) -> Unit function by forwarding each response to its
 * onSuccess.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.http.Response

class SuccessCallbackLambda<R>(private val callback: ApiCallback<R>): (Response<R>) -> Unit {
    override fun invoke(res: Response<R>) {
        callback.onSuccess(res)
    }
}
