/*
 * Wraps a deferred call to the request's onPost with a fixed response and a success/error callback
 * pair, so that it can later run as a plain function.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * onPost action used by HttpApiRequest
 */
internal class OnPostAction<R>(
        private val request: HttpApiRequest<R>,
        private val response: Response<R>,
        private val onSuccess: ((Response<R>) -> Unit)?,
        private val onError: ((Response<R>?, Error) -> Unit)?) : () -> Unit {

    override fun invoke() {
        request.onPost(response, onSuccess, onError)
    }
}
