package jp.co.valvilio.slide.debug.debugapp

import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.debug.built
import jp.co.valvilio.slide.debug.debugapp.client.ClientDataRepositoryMockImpl
import jp.co.valvilio.slide.debug.debugapp.shorts.data.MockVideoPointGrantConditionApi
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.search.data.local.SearchCache
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's modules pick mock or real data sources from MockService when the graph builds them (ids of SlideApp's graph). */
@RunWith(RobolectricTestRunner::class)
class MockFlagSwitchTest {
    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()
    private val mock get() = singleton<MockService>(app, "mockServiceProvider")

    private fun clientData() = built<ClientDataRepository>(app, 58)
    private fun searchCache() = built<SearchCache>(app, 98).javaClass.simpleName
    private fun shortsApi() = built<VideoEngagementRepository>(app, 102).let { repo ->
        repo.javaClass.getDeclaredField("videoPointGrantConditionApi").apply { isAccessible = true }.get(repo)
    }

    @Test
    fun mockFlagsSwitchTheDataSources() {
        assertFalse(clientData() is ClientDataRepositoryMockImpl)
        assertEquals("SearchCacheDataStore", searchCache())
        assertFalse(shortsApi() is MockVideoPointGrantConditionApi)

        // the stored values alone select the mock client data and shorts API; search also needs mock mode on
        mock.setMockData("clientDataRepository", "1")
        mock.setMockData("videoEngagementApi", "0")
        mock.setMockData("searchPreferences", "1")
        assertTrue(clientData() is ClientDataRepositoryMockImpl)
        assertTrue(shortsApi() is MockVideoPointGrantConditionApi)
        assertEquals("SearchCacheDataStore", searchCache())
        mock.setEnabled(true)
        assertEquals("SearchCacheMockDataStore", searchCache())
    }

    @Test
    fun theMockClientDataReturnsTheStoredInstallTime() {
        mock.setMockData("clientDataRepository", "1")
        val client = clientData() as ClientDataRepositoryMockImpl
        runBlocking { client.setFirstTimeInstallMs(1_000L) }
        val deadline = System.currentTimeMillis() + 5_000
        while (client.getFirstInstallTimeMs() != 1_000L && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(1_000L, client.getFirstInstallTimeMs())
    }
}
