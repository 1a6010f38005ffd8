/*
 * Sends ad action requests to one URL or to several, passing the success and error callbacks
 * straight to a repository. The repository is built fresh for each call.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.RequestRepository
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.ImpressionRepositoryImpl

internal object DefaultAdAction : SendActionUseCase {
    /**
     * The factory runs on every send, so each call gets a new ImpressionRepositoryImpl and no
     * repository state carries over between sends.
     */
    val repositoryFactory: () -> RequestRepository = {
        // Touches the repository module before the data source is created
        DependencyContainer.RequestRepositoryHolder
        ImpressionRepositoryImpl()
    }

    override fun send(
        url: String,
        onSuccess: ((Response<String>) -> Unit)?,
        onError: ((Response<String>?, Error) -> Unit)?
    ) = repositoryFactory().execute(url, onSuccess, onError)

    override fun sendAll(
        urls: Array<String>,
        onSuccess: ((Response<String>) -> Unit)?,
        onError: ((Response<String>?, Error) -> Unit)?
    ) = repositoryFactory().executeAll(urls, onSuccess, onError)
}
