package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Response

/**
 * An adapter that will adapt from [ApiCallback]
 * to (successful) [HttpApiRequest]
 */
internal class SuccessCallbackAdapter<R>(private val callback: ApiCallback<R>) : (Response<R>) -> Unit {

    /**
     * Forwards every response unchanged to the wrapped callback's onSuccess.
     */
    override fun invoke(res: Response<R>) {
        callback.onSuccess(res)
    }
}
