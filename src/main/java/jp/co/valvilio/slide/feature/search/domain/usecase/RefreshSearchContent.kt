/*
 * Refreshes the search ad list under a mutex, so overlapping calls on one instance run one at a
 * time. The current repository ads count as usable only when the list is non-empty and none of
 * them is expired. When offline, or when clearCache returns an error, the usable ads are returned;
 * otherwise the caches are reset and a NetworkException or ServerException is returned. On success
 * the generic ads are saved, expired entries are pruned at NOW, and the fetched list is returned.
 */
package jp.co.valvilio.slide.feature.search.domain.usecase

import javax.inject.Inject

import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.search.domain.SearchContentRepository
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.model.GenericAdContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class RefreshSearchContent @Inject constructor(
    val networkUtil: NetworkConnectivityChecker,
    val searchContentRepository: SearchContentRepository,
    val searchSessionCache: SearchSessionCache
) {
    /**
     * Guards the whole invoke body; a kotlinx Mutex is not reentrant, so invoke must not be called
     * again from inside itself.
     */
    val mutex = Mutex()

    suspend operator fun invoke(): Result<List<SearchContent>, Throwable?> = mutex.withLock {
        // Get the memory cache first; it is the fallback when the network fetch is not possible
        val memoryCacheContent = searchContentRepository.fetchAds()
        // True if at least one item is expired; an empty list gives false, so the separate
        // non-empty check is still needed.
        val isMemoryCacheExpired = memoryCacheContent.any {
            it.isExpired
        }
        if (networkUtil.noInternet) {
            // without internet, the in-memory cache is used while none of its contents is expired
            if (!memoryCacheContent.isNullOrEmpty() && !isMemoryCacheExpired) {
                return Result.Success(memoryCacheContent)
            }
            Timber.tag("SPS-Search")
                .e("Error fetching Search ads: No internet connection and expired ad cache found.")
            // With no usable ads, both the repository ads and the session cache are reset before
            // the error is returned.
            searchContentRepository.refreshAds()
            searchSessionCache.searchAdMemoryCache = emptyList()
            return Result.Error(NetworkException())
        } else {
            // On the online path, the outcome of clearCache decides between the fetched list and
            // the cached one.
            return when (val searchContentResult = searchContentRepository.clearCache()) {
                is Result.Error -> {
                    // A server error falls back under the same non-empty, unexpired rule as the
                    // offline branch.
                    if (!memoryCacheContent.isNullOrEmpty() && !isMemoryCacheExpired) {
                        memoryCacheContent.let { Result.Success(it) }
                    } else {
                        Timber.tag("SPS-Search")
                            .e("Error refreshing Search ads: server side error and expired ad cache found.")
                        searchContentRepository.refreshAds()
                        searchSessionCache.searchAdMemoryCache = emptyList()
                        Result.Error(ServerException())
                    }
                }

                is Result.Success -> {
                    val searchContent = searchContentResult.data

                    // Success
                    Timber.tag("SPS-Search").d(
                        "Search ad refresh was successful! Fetched ${searchContent.size} Search ads"
                    )

                    // save the generic ad contents of the fetched result
                    searchContentRepository.refreshAds()
                    // Only GenericAdContent items are saved: if three items are fetched and two
                    // are generic ads, two are saved, but all three are returned.
                    val genericAdContents =
                        searchContent.filterIsInstance<GenericAdContent>()

                    searchContentRepository.saveAds(genericAdContents)

                    // clean up the cached contents that passed the expiry date
                    searchContentRepository.clearExpiredCache(NOW)
                    Result.Success(searchContent)
                }
            }
        }
    }
}
