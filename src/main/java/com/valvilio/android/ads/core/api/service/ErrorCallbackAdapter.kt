package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * An adapter that will adapt from [ApiCallback]
 * to (erroneous) [HttpApiRequest]
 */
internal class ErrorCallbackAdapter<R>(private val callback: ApiCallback<R>) : (Response<R>?, Error) -> Unit {

    /**
     * The response may be null and is passed through as is, together with the error.
     */
    override fun invoke(response: Response<R>?, e: Error) {
        callback.onError(response, e)
    }
}
