package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * onPost action used by HttpApiRequest
 */
internal class OnPostAction(
        private val request: HttpApiRequest<*>,
        private val response: Response,
        private val onSuccess: ((Response) -> Unit)?,
        private val onError: ((Response, Error) -> Unit)?) : () -> Unit {

    /**
     * Captures the request, response and both callbacks so delivery can run later as a plain
     * function.
     */
    override fun invoke() {
        request.onPost(response, onSuccess, onError)
    }
}
