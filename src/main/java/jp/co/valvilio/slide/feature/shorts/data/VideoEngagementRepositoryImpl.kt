/*
 * Tracks how many seconds of video are watched each day and which ads were engaged, keeping both
 * in a local cache, and fetches video point grant conditions from an API. saveEngagement runs
 * writes one after another on an IO scope: each write waits for the previous tracked job, then
 * merges the new seconds into the cached engagement when the calendar day matches, or replaces it
 * otherwise. After each write it pushes today's total into an in-memory state flow.
 * secondsWatchedForToday waits for any running write, seeds that state flow from the cache, then
 * relays its updates.
 */
package jp.co.valvilio.slide.feature.shorts.data

import kotlinx.coroutines.flow.map
import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.shorts.data.api.VideoPointGrantConditionApi
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCache
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoPointGrantCondition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
class VideoEngagementRepositoryImpl @Inject constructor(
    private val videoPointGrantConditionApi: VideoPointGrantConditionApi,
    private val videoEngagementCache: VideoEngagementCache,
    private val networkUtil: NetworkConnectivityChecker,
    dispatchers: Dispatchers,
) : VideoEngagementRepository {
    /**
     * Evaluated on every access, so a merged engagement is stamped with the time of the merge
     * rather than the incoming engagement's time.
     */
    private val now: LocalDateTime
        get() = NOW
    /**
     * Latest write job; replaced only while cacheJobMutex is held, and awaited by
     * secondsWatchedForToday before it reads the cache.
     */
    private var cacheJob: Job? = null
    /**
     * Only recordEngagedAd sets this, so no clearing happens until an ad has been recorded.
     */
    private var lastEngagedDate: LocalDate? = null
    /**
     * Starts at 0 and is reset to 0 by clearAll.
     */
    private val secondsWatchedToday = MutableStateFlow(0)
    private val cacheJobMutex = Mutex()

    // Drops the engaged ad ids once an engagement was recorded on an earlier day.
    private val engagedAdIdsFlow = videoEngagementCache
        .engagedAdIds.onEach {
            // Example: with an ad recorded on day D, the first emission on day D+1 triggers
            // clearEngagements.
            val today = NOW.date
            if (lastEngagedDate != null && lastEngagedDate != today) {
                Timber.tag(TAG).d("Clearing engaged ads set as it is outdated.")
                videoEngagementCache.clearEngagements()
            }
        }
    /**
     * The SupervisorJob keeps one failing write from cancelling the scope's other coroutines.
     */
    val scope = CoroutineScope(dispatchers.io + SupervisorJob())
    override val engagedAdIds: Flow<Set<String>> get() = engagedAdIdsFlow

    override fun clearAll() {
        videoEngagementCache.clearEngagements()
        secondsWatchedToday.update { 0 }
    }

    override fun recordEngagedAd(adId: String) {
        Timber.tag(TAG).d("Marking ad with id=$adId as engaged!")
        lastEngagedDate = NOW.date
        videoEngagementCache.addEngagedAdId(adId = adId)
    }

    override suspend fun syncEngagements() {
        videoEngagementCache.setTutorialSeen(true)
    }

    override fun saveEngagement(videoEngagement: VideoEngagement) {
        scope.launch {
            // Waits for the previous write so engagements are merged in order.
            cacheJobMutex.withLock {
                // The lock is released once the new job is launched rather than when it finishes,
                // so the next caller joins that job here before starting its own.
                cacheJob?.let {
                    if (it.isActive) it.join()
                }

                cacheJob = launch {
                    updateEngagement(videoEngagement)
                    // Hands today's saved total on to collections of secondsWatchedForToday.
                    val watchedToday = cachedSecondsWatchedToday()
                    secondsWatchedToday.update { watchedToday }
                }
            }
        }
    }

    private suspend fun updateEngagement(engagement: VideoEngagement) {
        val cachedEngagement = videoEngagementCache.videoEngagement.firstOrNull()
        // An empty cache stores the incoming engagement unchanged.
        if (cachedEngagement == null) {
            Timber.tag(TAG).d(
                "Current engagement cache is invalid, caching engagement=$engagement",
            )
            videoEngagementCache.saveVideoEngagement(engagement)
            return
        }
        val dateWatched = cachedEngagement.dateWatched
        val newWatchDate = engagement.dateWatched
        // Example: a cached 120 s on day D plus a new 30 s on day D saves 150 s; a new 30 s on day
        // D+1 saves just 30 s.
        if (dateWatched.date != newWatchDate.date) {
            Timber.tag(TAG).d(
                "Current engagement cache is outdated, caching engagement=$engagement",
            )
            videoEngagementCache.saveVideoEngagement(engagement)
            return
        }
        Timber.tag(TAG).d(
            "Adding ${engagement.secondsWatched} seconds to current cached watch time " +
                "| new total = ${engagement.secondsWatched + cachedEngagement.secondsWatched}" +
                ", engagement=$engagement",
        )
        val newEngagement = VideoEngagement(
            secondsWatched = engagement.secondsWatched + cachedEngagement.secondsWatched,
            dateWatched = now,
        )
        videoEngagementCache.saveVideoEngagement(newEngagement)
    }

    override suspend fun refreshEngagement(): Result<VideoPointGrantCondition, Exception> {
        // Returns a NetworkException without calling the API.
        if (networkUtil.noInternet) {
            return Result.Error(NetworkException())
        }
        try {
            val grantCondition = videoPointGrantConditionApi.getVideoPointGrantCondition()
            return Result.Success(grantCondition)
        } catch (e: Exception) {
            Timber.tag(TAG).e("Error occurred fetching condition $e")
            return Result.Error(ServerException())
        }
    }

    override fun observeLimitReached(): Flow<Boolean> {
        // A value never stored reads as false.
        return videoEngagementCache.tutorialSeen.map { it ?: false }
    }

    override val secondsWatchedForToday: Flow<Int> = flow {
        cacheJob?.let {
            if (it.isActive) it.join()
        }

        // Each new collection overwrites the shared state flow with the cached total, and every
        // active collector then sees that value.
        val watchedToday = cachedSecondsWatchedToday()
        secondsWatchedToday.update { watchedToday }
        // The cache is read once per collection, and later values come only from updates to
        // secondsWatchedToday (each saved engagement and clearAll).
        emitAll(secondsWatchedToday)
    }

    private suspend fun cachedSecondsWatchedToday(): Int {
        val cachedEngagement = videoEngagementCache.videoEngagement.firstOrNull()
        // Example: 200 s cached with yesterday's date gives 0, and the same 200 s with today's
        // date gives 200.
        return if (
            cachedEngagement == null ||
            cachedEngagement.dateWatched.date != now.date
        ) {
            0
        } else {
            cachedEngagement.secondsWatched
        }
    }
}
private const val TAG = "Shorts-Video-Engagement-Repo"
