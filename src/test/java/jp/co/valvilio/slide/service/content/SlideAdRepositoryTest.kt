package jp.co.valvilio.slide.service.content

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.net.URL
import java.util.Date
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalEntity
import jp.co.valvilio.slide.database.entity.SlideAdLocalFillerEntity
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer

/**
 * The graph's ad repository (local ad DB) against the stand-in ad gateway: the daily update stores a guest's home
 * ads, and the favourite toggle flips a stored ad and tells the gateway.
 */
@RunWith(RobolectricTestRunner::class)
class SlideAdRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server = ApiStandInServer()
    private val repository = singleton<SlideAdRepository>(app, "slideAdRepositoryProvider")

    @After
    fun close() = server.close()

    private fun <T> waitFor(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 20_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        return value
    }

    private fun dailyAds(): List<SlideAdEntity> = runBlocking(Dispatchers.IO) { repository.dao.getAllDailyAds() }

    @Test
    fun dailyUpdateStoresTheHomeAdsAndTheFavouriteToggleFlipsAStoredAd() {
        CdnHostMapping.install(server.port())
        CdnHostMapping.hosts += URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_HOME_GUEST)).host

        repository.refreshAds()
        val ad = waitFor(::dailyAds) { it.isNotEmpty() }.single()
        assertEquals(AdFilterType.NONE, ad.adFilterType)
        assertTrue(ad.adDetail.landingPageUrl!!.startsWith("https://ads.example/ads/home/guest"))

        val results = mutableListOf<Boolean>()
        repository.checkAdEligibility(ad.adId, AdFilterType.NONE, ad.genericId) { results += it }
        waitFor({ results.size }) { it == 1 }
        assertEquals(listOf(true), results)
        assertTrue(dailyAds().single().adStatus.userAction.favorite)

        // a second toggle while the first job still runs (it holds its key for a second) is dropped
        repository.checkAdEligibility(ad.adId, AdFilterType.NONE, ad.genericId) { results += it }
        waitFor({ SlideAdRepositoryImpl.runningJobs[SlideAdRepositoryImpl.toggleAdFavoriteStatusJobKey]?.isActive }) { it != true }
        repository.checkAdEligibility(ad.adId, AdFilterType.NONE, ad.genericId) { results += it }
        waitFor({ results.size }) { it == 2 }
        assertEquals(listOf(true, false), results)
        assertEquals(false, dailyAds().single().adStatus.userAction.favorite)
    }

    @Test
    fun savingAnAdUpdatesItsStoredRowOfAnyFilter() {
        val dao = repository.dao
        runBlocking(Dispatchers.IO) {
            dao.insertAds(listOf(SlideAdEntity().apply { adId = 9; adFilterType = AdFilterType.HISTORY }))
            dao.insertAd(SlideAdEntity().apply { adId = 9; adStatus.userAction.engagement = true })
            assertEquals(listOf(true), dao.getAdsById(9).map { it.adStatus.userAction.engagement })
        }
    }

    @Test
    fun resetAdStateCleansTheLocalTablesByTheirAge() {
        val dao = repository.dao
        val eightDaysAgo = Date(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000)
        runBlocking(Dispatchers.IO) {
            dao.insertLocalAd(SlideAdLocalEntity().apply { genericId = "old-local"; lastUpdateTimestamp = eightDaysAgo })
            dao.insertLocalAd(SlideAdLocalEntity().apply { genericId = "new-local"; lastUpdateTimestamp = Date() })
            dao.insertLocalEngage(SlideAdLocalEngageEntity().apply { genericId = "old-engage"; lastUpdateTimestamp = eightDaysAgo })
            dao.insertLocalFiller(SlideAdLocalFillerEntity().apply { adId = 7; lpUrl = "https://ads.example/filler"; lastUpdateTimestamp = eightDaysAgo })
            // a stored ad that old stays: the cleaning is for the local tables only
            dao.insertAds(listOf(SlideAdEntity().apply { adId = 8; adFilterType = AdFilterType.FAVORITE; adTimestamp = eightDaysAgo }))
        }

        repository.resetAdState()
        waitFor({ SlideAdRepositoryImpl.runningJobs[SlideAdRepositoryImpl.cleanAdTablesJobKey]?.isActive }) { it != true }
        runBlocking(Dispatchers.IO) {
            assertEquals(null, dao.getLocalFiller(7))
            assertEquals(emptyList<SlideAdLocalEngageEntity>(), dao.getLocalEngagesById("old-engage"))
            assertEquals(emptyList<SlideAdLocalEntity>(), dao.getLocalAdsById("old-local"))
            assertEquals(1, dao.getLocalAdsById("new-local").size)
        }
        assertEquals(listOf(8L), runBlocking(Dispatchers.IO) { dao.getAllFavoriteAds() }.map { it.adId })
    }
}
