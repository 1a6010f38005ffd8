package jp.co.valvilio.slide.feature.shorts.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.feature.shorts.data.api.VideoPointGrantConditionApi
import jp.co.valvilio.slide.feature.shorts.data.local.VideoEngagementCacheImpl
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch time behind the shorts point grant: same-day watches add up, a cache from another day counts as 0. */
@RunWith(RobolectricTestRunner::class)
class VideoEngagementRepositoryTest {
    private val dispatchers = object : jp.co.valvilio.slide.Dispatchers {
        override val io = kotlinx.coroutines.Dispatchers.IO
        override val main = kotlinx.coroutines.Dispatchers.Unconfined
        override val default = kotlinx.coroutines.Dispatchers.Default
        override val immediate = kotlinx.coroutines.Dispatchers.Unconfined
    }
    private val online = object : NetworkConnectivityChecker {
        override val noInternet = false
        override fun isConnected() = true
    }
    private val noApi = object : VideoPointGrantConditionApi {
        override suspend fun getVideoPointGrantCondition() = throw UnsupportedOperationException()
    }
    private val repository = VideoEngagementRepositoryImpl(
        noApi, VideoEngagementCacheImpl(ApplicationProvider.getApplicationContext<Context>()), online, dispatchers)

    /** The saves run on the repository's own scope: read until the expected total shows, with a deadline. */
    private fun awaitSeconds(expected: Int): Int = runBlocking {
        val end = System.currentTimeMillis() + 10_000
        var seen = repository.secondsWatchedForToday.first()
        while (seen != expected && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            seen = repository.secondsWatchedForToday.first()
        }
        seen
    }

    @Test
    fun sameDayWatchesAddUpAndAnOlderDayResets() {
        val now = Clock.System.now()
        val tokyo = TimeZone.of("Asia/Tokyo")
        repository.saveEngagement(VideoEngagement(30, now.toLocalDateTime(tokyo)))
        assertEquals(30, awaitSeconds(30))
        repository.saveEngagement(VideoEngagement(15, now.toLocalDateTime(tokyo)))
        assertEquals(45, awaitSeconds(45))
        repository.saveEngagement(VideoEngagement(40, now.minus(1, DateTimeUnit.DAY, tokyo).toLocalDateTime(tokyo)))
        assertEquals(0, awaitSeconds(0))
    }

    /** The feed collects the watch time once (GetShortsContentUseCase): a watch saved meanwhile reaches that collection. */
    @Test
    fun aWatchSavedWhileTheWatchTimeIsCollectedReachesTheCollection() = runBlocking {
        val seen = Channel<Int>(Channel.UNLIMITED)
        val collection = launch(kotlinx.coroutines.Dispatchers.IO) { repository.secondsWatchedForToday.collect { seen.send(it) } }
        assertEquals(0, seen.receive())
        val tokyo = TimeZone.of("Asia/Tokyo")
        repository.saveEngagement(VideoEngagement(30, Clock.System.now().toLocalDateTime(tokyo)))
        val total = withTimeoutOrNull(10_000) { var s = seen.receive(); while (s != 30) s = seen.receive(); s }
        collection.cancel()
        assertEquals(30, total)
    }
}
