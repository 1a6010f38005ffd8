/*
 * Adapts an ApiCallback to the (Response?, Error) -> Unit function type by forwarding both
 * arguments to its onError.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

class ErrorCallbackLambda<R>(private val callback: ApiCallback<R>): (Response<R>?, Error) -> Unit {
    override fun invoke(res: Response<R>?, e: Error) {
        callback.onError(res, e)
    }
}
