package com.valvilio.android.ads.runa.internal.domain.usecase.adaction

import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.RequestRepository
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.ImpressionRepositoryImpl

internal class DefaultAdAction {
    /**
     * Each call returns a new ImpressionRepositoryImpl. Naming the object first forces its class
     * initialisation beforehand.
     */
    val repositoryFactory: () -> RequestRepository = {
        // Touches the repository module before the data source is created
        DependencyContainer.RepositoryModule
        ImpressionRepositoryImpl()
    }
}
