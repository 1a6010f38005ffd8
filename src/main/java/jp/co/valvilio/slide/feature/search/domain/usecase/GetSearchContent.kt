/*
 * Decides, under a mutex, whether to serve search content from the local store or to replace it
 * with a new list from the repository. Each call first handles an empty ad count, then reads the
 * stored ads, their expiry flags and the last refresh time. It then picks the first matching case
 * in order: empty store, any expired ad, refresh not due, or refresh due. All three replacement
 * paths run the same steps: refreshAds, saveAds with only the GenericAdContent items, then
 * clearExpiredCache(NOW). Offline or failed attempts differ by case in whether they return an
 * error or the cached list.
 */
package jp.co.valvilio.slide.feature.search.domain.usecase

import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.search.common.minutesBetween
import jp.co.valvilio.slide.feature.search.domain.SearchContentRepository
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.model.GenericAdContent
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import javax.inject.Inject

class GetSearchContent @Inject constructor(
    private val searchContentRepository: SearchContentRepository,
    private val appConfigHolder: AppConfigHolder,
    private val networkUtil: NetworkConnectivityChecker,
    private val searchSessionCache: SearchSessionCache
) {

    /**
     * Read through the getter on each access, so a changed config value takes effect on the next
     * call.
     */
    private val refreshMinuteInterval get() = appConfigHolder.searchConfigInternal.refreshMinuteInterval

    /**
     * Serializes invocations so one call's reads of count, ads and refresh time cannot interleave
     * with another call's deletes and saves.
     */
    private val mutex = Mutex()

    /**
     * With a value of 1, the block below runs only when countAds() returns 0 or less.
     */
    private val minAdCount: Int = 1

    suspend operator fun invoke(): Result<List<SearchContent>, Throwable?> {
        return mutex.withLock {
            // check ads count
            val adsCount = searchContentRepository.countAds()

            if (adsCount < minAdCount) {
                searchContentRepository.refreshAds()
                // The in-memory session list is emptied along with the store reset, so both start
                // from the same empty state.
                searchSessionCache.searchAdMemoryCache = emptyList()
                searchContentRepository.deleteAd(minAdCount)
            }

            // Read after the count check above so adList reflects any deletion it made.
            val adList = searchContentRepository.fetchAds()
            val expiredAds = adList.any { it.isExpired }
            val lastRefreshTime = searchContentRepository.loadCachedAds()
            // A null refresh time yields false, so stored ads with no recorded refresh fall into
            // Case C. Example: with an interval of 60, a minutesBetween result of 75 means a
            // refresh is due, while exactly 60 does not, since the test is strict.
            val searchContentExpired = lastRefreshTime?.run {
                minutesBetween(NOW, this) > refreshMinuteInterval
            } ?: false

            // Branch order matters: emptiness is tested before expiry, and expiry before the time
            // check. Expired ads are therefore replaced even when the interval has not elapsed.
            when {
                // Case A: User has no search content in cache on device
                adList.isEmpty() -> {
                    Timber.tag("SPS-Search")
                        .d("Case: User has no Search ad cache on device. Attempting to fetch ads...")
                    if (networkUtil.noInternet) {
                        Timber.tag("SPS-Search").w("Cannot fetch Search ads, no internet connection.")
                        // With nothing cached there is nothing to fall back on, so this case
                        // reports NetworkException rather than an empty success.
                        return Result.Error(NetworkException())
                    } else {
                        return when (val response = searchContentRepository.clearCache()) {
                            is Result.Error -> {
                                Timber.tag("SPS-Search")
                                    .w("Failed to get Search ads: Api error with exception ${response.error}")
                                // The repository's own error is only logged; callers receive a
                                // ServerException.
                                Result.Error(ServerException())
                            }

                            is Result.Success -> {
                                searchContentRepository.refreshAds()
                                // Only GenericAdContent items are persisted, but the full response
                                // list, including other SearchContent types, is returned.
                                val genericAdsList =
                                    response.data.filterIsInstance<GenericAdContent>()
                                searchContentRepository.saveAds(genericAdsList)
                                searchContentRepository.clearExpiredCache(NOW)
                                Result.Success(response.data)
                            }
                        }
                    }
                }

                // Case B: One or More Search content on device are expired
                expiredAds -> {
                    Timber.tag("SPS-Search")
                        .d("Case: Expired Search ads found! Fetching fresh Search ads...")
                    // Check connectivity
                    if (networkUtil.noInternet) {
                        Timber.tag("SPS-Search").w("Cannot fetch Search ads, no internet connection.")
                        // Unlike Case D, expired content is not returned offline; refreshAds runs
                        // and the memory cache is emptied before NetworkException is reported.
                        searchContentRepository.refreshAds()
                        searchSessionCache.searchAdMemoryCache = emptyList()
                        return Result.Error(NetworkException())
                    }

                    return when (val response = searchContentRepository.clearCache()) {
                        is Result.Success -> {
                            searchContentRepository.refreshAds()
                            val genericAdsList = response.data.filterIsInstance<GenericAdContent>()
                            searchContentRepository.saveAds(genericAdsList)
                            searchContentRepository.clearExpiredCache(NOW)
                            Result.Success(response.data)
                        }

                        is Result.Error -> {
                            // A failed request repeats the offline path's refreshAds and
                            // memory-cache clearing before returning ServerException.
                            searchContentRepository.refreshAds()
                            searchSessionCache.searchAdMemoryCache = emptyList()
                            Timber.tag("SPS-Search")
                                .w("Failed to get Search ads: Api error with exception ${response.error}")
                            Result.Error(ServerException())
                        }
                    }
                }

                // Case C: refresh time not due.
                !searchContentExpired -> {
                    Timber.tag("SPS-Search")
                        .d("Fetching ${adList.size} Search ads from local cache")
                    // No network call is made here; the stored list is returned unchanged.
                    return Result.Success(adList)
                }

                // Case D: Search content is due to be refreshed
                else -> {
                    Timber.tag("SPS-Search")
                        .d(
                            "Case: Search content is due to be refreshed! last refresh time=$lastRefreshTime " +
                                    "| Interval = ${appConfigHolder.searchConfigInternal.refreshMinuteInterval} minutes"
                        )

                    if (networkUtil.noInternet) {
                        Timber.tag("SPS-Search").w("Cannot fetch Search ads, no internet connection.")
                        // Content that is only past the interval, with no ad expired, is still
                        // returned as a success when offline.
                        return Result.Success(adList)
                    }

                    // request search content refresh
                    return when (val response = searchContentRepository.clearCache()) {
                        is Result.Error -> {
                            // A failed request also falls back to the stored list instead of an
                            // error, because this branch is reached only when no ad is expired.
                            Timber.tag("SPS-Search")
                                .w("Last refresh time has exceeded interval: ${appConfigHolder.searchConfigInternal.refreshMinuteInterval} hours but Failed to get Search ads: Api error with exception ${response.error}")
                            // Server endpoint error, use cached search content
                            Result.Success(adList)
                        }

                        is Result.Success -> {
                            searchContentRepository.refreshAds()
                            val genericAdsList = response.data.filterIsInstance<GenericAdContent>()
                            searchContentRepository.saveAds(genericAdsList)
                            searchContentRepository.clearExpiredCache(NOW)
                            Result.Success(response.data)
                        }
                    }
                }
            }
        }
    }
}
