package jp.co.valvilio.slide.feature.pointhistory

import android.os.Looper
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.composeTexts
import jp.co.valvilio.slide.testing.scrollListsDown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The point-history shelves as the screen fills them from the stored ads by filter type: the
 * 7-day shelf lists HISTORY ads, the liked shelf FAVORITE ads, and other stored ads stay out.
 */
@RunWith(RobolectricTestRunner::class)
class PointHistoryShelvesTest {
    private val app get() = FeatureHost.app

    private fun store(id: Long, filter: AdFilterType) = Thread {
        AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao.insertAds(listOf(
            SlideAdEntity().apply { adId = id; adFilterType = filter; genericId = "g$id" }))
    }.apply { start(); join() }

    /** Which shelves show their empty text once the stored lists have reached the screen. */
    private fun emptyShelves(expected: Set<Int>): Set<Int> {
        val activity = FeatureHost.start(PointHistoryActivity::class.java)
        val root = activity.window.decorView
        awaitText({ root }, app.getString(R.string.history_title))
        scrollListsDown(root)
        awaitText({ root }, app.getString(R.string.history_liked_ads))
        val shelves = setOf(R.string.history_empty_rewarded_ads, R.string.history_empty_liked_ads)
        fun now() = shelves.filter { app.getString(it) in composeTexts(root) }.toSet()
        val end = System.currentTimeMillis() + 10_000
        while (now() != expected && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return now()
    }

    @Test
    fun shelvesListTheStoredAdsOfTheirFilter() {
        FeatureHost.device()
        store(1, AdFilterType.NONE)
        store(2, AdFilterType.HISTORY)
        assertEquals(setOf(R.string.history_empty_liked_ads), emptyShelves(setOf(R.string.history_empty_liked_ads)))

        store(3, AdFilterType.FAVORITE)
        assertEquals(emptySet<Int>(), emptyShelves(emptySet()))
    }
}
