package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.http.Response

/**
 * Captures the single-handler onPost call so it can run later as () -> Unit.
 */
class SinglePostResponseLambda(
        private val request: HttpApiRequest,
        private val response: Response,
        private val onSuccess: ((Response) -> Unit)?): () -> Unit {
    override fun invoke() {
        request.onPost(response, onSuccess)
    }
}
