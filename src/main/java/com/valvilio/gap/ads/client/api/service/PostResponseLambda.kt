package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

/**
 * Captures every argument of the two-handler onPost so the call can run later as a plain () ->
 * Unit.
 */
class PostResponseLambda(
        private val request: HttpApiRequest,
        private val response: Response,
        private val onSuccess: ((Response) -> Unit)?,
        private val onError: ((Response, Error) -> Unit)?): () -> Unit {
    override fun invoke() {
        request.onPost(response, onSuccess, onError)
    }
}
