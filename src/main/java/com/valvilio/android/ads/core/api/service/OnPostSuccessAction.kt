package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Response

/**
 * onPost action that lets [HttpApiRequest] deliver
 * a [Response] to a single callback
 */
internal class OnPostSuccessAction(
        private val request: HttpApiRequest<*>,
        private val response: Response,
        private val onSuccess: ((Response) -> Unit)?) : () -> Unit {

    /**
     * Same as OnPostAction, but uses the single-callback onPost overload.
     */
    override fun invoke() {
        request.onPost(response, onSuccess)
    }
}
