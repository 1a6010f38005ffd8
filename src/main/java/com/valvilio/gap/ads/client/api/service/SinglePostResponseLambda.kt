/*
 * Captures a request, its response and one Result handler as a no-argument function that calls the
 * Result-based request.onPost when invoked.
 */
package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.http.Response

class SinglePostResponseLambda<R>(
        private val request: HttpApiRequest<R>,
        private val response: Response<R>?,
        private val onSuccess: ((Result<Response<R>>) -> Unit)?): () -> Unit {
    override fun invoke() {
        request.onPost(response, onSuccess)
    }
}
