/*
 * Captures a request, its response and two optional handlers as a no-argument function, so the
 * call to request.onPost can be scheduled and made later.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

class PostResponseLambda<R>(
        private val request: HttpApiRequest<R>,
        private val response: Response<R>?,
        private val onSuccess: ((Response<R>) -> Unit)?,
        private val onError: ((Response<R>?, Error) -> Unit)?): () -> Unit {
    override fun invoke() {
        request.onPost(response, onSuccess, onError)
    }
}
