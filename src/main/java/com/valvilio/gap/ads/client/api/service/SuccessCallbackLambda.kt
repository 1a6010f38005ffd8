package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.http.Response

/**
 * Adapts an ApiCallback to the (Response) -> Unit success handler shape.
 */
class SuccessCallbackLambda(private val callback: ApiCallback): (Response) -> Unit {
    override fun invoke(res: Response) {
        callback.onSuccess(res)
    }
}
