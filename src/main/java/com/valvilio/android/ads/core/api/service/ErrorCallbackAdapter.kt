package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * An adapter that will adapt from [ApiCallback]
 * to (erroneous) [HttpApiRequest]
 */
internal class ErrorCallbackAdapter(private val callback: ApiCallback) : (Response?, Error) -> Unit {

    /**
     * The response may be null and is passed through as is, together with the error.
     */
    override fun invoke(response: Response?, e: Error) {
        callback.onError(response, e)
    }
}
