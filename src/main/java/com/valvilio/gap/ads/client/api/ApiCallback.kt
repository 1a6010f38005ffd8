/*
 * Callback pair that receives either a successful response or a possibly null response together
 * with an error.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

interface ApiCallback<R> {
    fun onSuccess(response: Response<R>)

    fun onError(response: Response<R>?,e: Error?)
}
