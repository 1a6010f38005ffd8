/*
 * Loads the shorts feed page by page and publishes it through one StateFlow. refreshContent
 * fetches page 0, resets the paging state and returns feedState itself, so callers holding it also
 * see pages appended later. setCurrentFeedIndex records the position and, at a trigger point taken
 * from the last page response, loads the next page on an IO scope, one load at a time under a
 * mutex.
 */
package jp.co.valvilio.slide.feature.shorts.data

import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.shorts.data.api.ShortsContentApi
import jp.co.valvilio.slide.feature.shorts.domain.ShortsContentRepository
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

private const val TAG = "Shorts-ContentRepository"

class ShortsContentRepositoryImpl @Inject constructor(
    private val networkUtil: NetworkConnectivityChecker,
    private val shortsContentApi: ShortsContentApi,
    dispatchers: Dispatchers
) : ShortsContentRepository {

    /**
     * Starts empty, so setCurrentFeedIndex loads nothing until refreshContent has filled it.
     */
    private val feedState = MutableStateFlow(ShortsFeed(emptyList(), false))
    private val scope = CoroutineScope(dispatchers.io)
    private val currentIndexState = MutableStateFlow(0)
    /**
     * Read-only view of the index; an index equal to the current one is not re-emitted, because
     * StateFlow skips equal values.
     */
    override val feedIndex: Flow<Int> = currentIndexState
    private var triggerIndex = 0
    private var lastPageLoaded = false
    private var pageCounter = 0
    private val pageLoadMutex = Mutex()

    override suspend fun refreshContent(): Result<StateFlow<ShortsFeed>, Exception> {
        Timber.tag(TAG).d("Shorts content initializing")
        return try {
            // Returns NetworkException without calling the API; any exception thrown later,
            // including one from the fetch itself, is reported as ServerException.
            if (networkUtil.noInternet) {
                return Result.Error(NetworkException())
            }
            val sp = shortsContentApi.fetchContents(0)
            Timber.tag(TAG).d("Page loaded with ${sp.shortsContent.size} items with trigger ${sp.callTriggerIndex}")
            triggerIndex = sp.callTriggerIndex
            lastPageLoaded = sp.isLastPage
            // Reset so the next page requested by setCurrentFeedIndex is page 1.
            pageCounter = 0
            feedState.update { ShortsFeed(sp.shortsContent, sp.isLastPage) }
            Result.Success(feedState)
        } catch (e: Exception) {
            Timber.tag(TAG).d("Exception occurred loading first page: $e")
            Result.Error(ServerException())
        }
    }

    override fun setCurrentFeedIndex(index: Int) {
        currentIndexState.update { index }
        val contentSize = feedState.value.feedContent.lastIndex
        // lastIndex is -1 for an empty feed and 0 for a single item, so paging needs at least two
        // items.
        if (contentSize > 0) {
            if (lastPageLoaded) {
                Timber.tag(TAG).d("Last page has already been loaded")
                return
            }
            // Example: 20 items give lastIndex 19; with triggerIndex 5 the next page loads only
            // when index is exactly 14, so an index that jumps past 14 starts no load.
            val callNextPageIndex = contentSize - triggerIndex
            if (index == callNextPageIndex) {
                Timber.tag(TAG).d("At trigger index, attempting to load next page")
                // If a load is already running, the call returns without queuing another.
                if (!pageLoadMutex.tryLock()) return
                scope.launch {
                    pageCounter++
                    try {
                        val sp = shortsContentApi.fetchContents(pageCounter)
                        Timber.tag(TAG)
                            .d("Next page at index=$pageCounter  loaded with data:\n $sp")
                        feedState.update { ShortsFeed(it.feedContent + sp.shortsContent, sp.isLastPage) }
                        triggerIndex = sp.callTriggerIndex
                        lastPageLoaded = sp.isLastPage
                    } catch (e: Exception) {
                        Timber.tag(TAG).e("Exception occurred loading next page: $e")
                    }
                }.invokeOnCompletion { pageLoadMutex.unlock() }
            }
        }
    }
}
