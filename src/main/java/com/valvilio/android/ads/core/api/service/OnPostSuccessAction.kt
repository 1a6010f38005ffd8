package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.http.Response

/**
 * onPost action that lets [HttpApiRequest] deliver
 * a [Response] to a single callback
 */
internal class OnPostSuccessAction<R>(
        private val request: HttpApiRequest<R>,
        private val response: Response<R>,
        private val onSuccess: ((Result<Response<R>>) -> Unit)?) : () -> Unit {

    /**
     * Same as OnPostAction, but uses the single-callback onPost overload.
     */
    override fun invoke() {
        request.onPost(response, onSuccess)
    }
}
