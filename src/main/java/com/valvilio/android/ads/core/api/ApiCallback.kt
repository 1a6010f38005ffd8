package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * Callback form of an enqueued [AsyncApiCall]; a failure may come without a response.
 */
interface ApiCallback<R> {
    fun onSuccess(response: Response<R>)

    fun onError(response: Response<R>?, e: Error?)
}
