/*
 * Adds queued execution to ApiCall. The outcome is delivered as a Result, a success/error pair or
 * an ApiCallback, and a flag chooses whether delivery is posted to the UI thread.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

interface AsyncApiCall<R> : ApiCall<R> {

    fun enqueue(onResult: ((Result<Response<R>>) -> Unit)?,isPostToUIThread:Boolean)

    fun enqueue(onSuccess: ((Response<R>) -> Unit)?,onError: ((Response<R>?,Error) -> Unit)?,isPostToUIThread:Boolean)

    fun enqueue(callback:ApiCallback<R>,isPostUIThread:Boolean)
}
