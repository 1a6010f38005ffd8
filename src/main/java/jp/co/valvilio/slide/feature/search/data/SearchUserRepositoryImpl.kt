/*
 * Delegates user-data maintenance and consent writes to SearchCache, and publishes a consent
 * StateFlow that combines terms acceptance with a cache flow. The flow is collected eagerly from
 * construction, so it reads false until both sources have emitted.
 */
package jp.co.valvilio.slide.feature.search.data

import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheReadOnly
import jp.co.valvilio.slide.feature.search.data.local.SearchCache
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SearchUserRepositoryImpl(
    private val searchCache: SearchCache,
    termsStatusCacheReadOnly: TermsStatusCacheReadOnly,
    ioDispatcher: CoroutineDispatcher,
) : SearchUserRepository {
    /**
     * Expression body, so this returns whatever clearExpiredEntries returns.
     */
    override suspend fun updateUserData() = searchCache.clearExpiredEntries()

    /**
     * Removes every cache entry, whereas updateUserData removes only expired ones.
     */
    override suspend fun clearUserData() {
        searchCache.clearAll()
    }

    override suspend fun setPrivacyAgreed(agreed: Boolean) {
        searchCache.setEnabled(agreed)
    }

    // Agreed only when both the terms and the search-specific consent are accepted
    private val privacyAgreed: StateFlow<Boolean> =
        combine(
            termsStatusCacheReadOnly.termsAcceptanceFlow,
            searchCache.observeIsEmpty(),
        ) { termsAccepted, searchAccepted ->
            termsAccepted && searchAccepted
        }.stateIn(
            scope = CoroutineScope(ioDispatcher),
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    /**
     * Every call returns the same shared instance, so collectors get the latest combined value at
     * once without restarting the upstream flows.
     */
    override fun observePrivacyAgreed(): StateFlow<Boolean> = privacyAgreed
}
