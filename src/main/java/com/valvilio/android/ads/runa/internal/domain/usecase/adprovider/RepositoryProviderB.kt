package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider

import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.BidRepository
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.AdDataSource

/**
 * Defines a fetcher that fetches a bid ad response.
 * */
internal object RepositoryProviderB : () -> BidRepository {

    /**
     * When [invoke] is called, return a [BidRepository] instance as a fetcher.
     * */
    override fun invoke(): BidRepository {
        // Read only for the side effect of loading DependencyContainer; the value is discarded.
        @Suppress("UNUSED_EXPRESSION")
        DependencyContainer.BidRepositoryHolder
        // A new AdDataSource is returned on every call; nothing is cached here.
        return AdDataSource()
    }
}
