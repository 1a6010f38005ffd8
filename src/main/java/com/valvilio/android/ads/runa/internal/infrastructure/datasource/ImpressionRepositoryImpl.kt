/*
 * Sends impression tracking requests through DependencyContainer.MockResponseHolder. executeAll
 * hands the whole batch to one ThreadDispatcher task that handles the URLs in order, so its
 * callbacks can run off the caller's thread. execute calls the holder directly on the calling
 * thread. Blank URLs and an empty array are not passed to the holder; instead they are reported
 * through onFailure as a CLIENT_ERROR with a null response.
 */
package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.RequestRepository
import com.valvilio.android.ads.runa.internal.util.concurrent.ThreadDispatcher

class ImpressionRepositoryImpl : RequestRepository {

    override fun executeAll(
        impUrls: Array<String>,
        onResponse: ((Response<String>) -> Unit)?,
        onFailure: ((Response<String>?, Error) -> Unit)?
    ) {
        // An empty array is reported once, synchronously, on the calling thread.
        if (impUrls.isNotEmpty()) {
            ThreadDispatcher.execute {
                impUrls.forEach { url ->
                    if (url.isNotBlank()) {
                        // A blank entry is reported and the loop goes on, so ["a", "", "b"] gives
                        // two sends and one failure.
                        DependencyContainer.MockResponseHolder.send(url, onResponse, onFailure)
                    } else onFailure?.invoke(null, Error.CLIENT_ERROR(ErrorDetail(debugDescription = ERROR_EMPTY_URL_DESCRIPTION)))
                }
            }
        } else {
            onFailure?.invoke(null, Error.CLIENT_ERROR(ErrorDetail(debugDescription = ERROR_EMPTY_URLS_DESCRIPTION)))
        }

    }

    override fun execute(
        impUrl: String,
        onResponse: ((Response<String>) -> Unit)?,
        onFailure: ((Response<String>?, Error) -> Unit)?
    ) {
        // The single-URL path uses the holder's execute rather than send and does not go through
        // the dispatcher.
        if (impUrl.isNotBlank()) {
            DependencyContainer.MockResponseHolder.execute(impUrl, onResponse, onFailure)
        } else onFailure?.invoke(null, Error.CLIENT_ERROR(ErrorDetail(debugDescription = ERROR_EMPTY_URL_DESCRIPTION)))
    }

    private companion object {
        private const val ERROR_EMPTY_URL_DESCRIPTION = "Imp url is empty."
        private const val ERROR_EMPTY_URLS_DESCRIPTION = "Imp url are empty."
    }

}
