package jp.co.valvilio.slide.data.announcements

import android.content.Context
import androidx.room.Room
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import jp.co.valvilio.slide.core.user.client.ClientData
import jp.co.valvilio.slide.core.user.client.ClientDataRepository
import jp.co.valvilio.slide.data.announcements.data.api.AnnouncementApiImpl
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDatabase
import jp.co.valvilio.slide.data.announcements.data.prefs.AnnouncementCacheDatastore
import jp.co.valvilio.slide.data.announcements.data.repository.AnnouncementRepositoryImpl
import jp.co.valvilio.slide.data.announcements.domain.model.AnnouncementResult
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.ScreenSdkStartup
import jp.co.valvilio.sps.web.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Announcements sync: the CDN index (cdn.example, the Screen SDK's stand-in) is read, the list is
 * fetched through the Screen SDK, and the announcements posted after install land in Room, the
 * index's update time in the DataStore cache.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AnnouncementDatabase::class.java).build()
    private val cache = AnnouncementCacheDatastore(context)
    private val clientData = object : ClientDataRepository {
        override fun getFirstInstallTimeMs() = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        override suspend fun getClientData(): Result<ClientData> = Result.failure(UnsupportedOperationException())
    }
    private lateinit var repository: AnnouncementRepositoryImpl

    @Before
    fun setUp() {
        AppInitializer.getInstance(context).initializeComponent(ScreenSdkStartup::class.java)
        CdnHostMapping.install(StandIn.server.port)
        repository = AnnouncementRepositoryImpl(AnnouncementApiImpl(ScreenSdk.INSTANCE), db.getAnnouncementDao(), cache, clientData)
    }

    @After
    fun tearDown() = runBlocking {
        cache.deleteCache()
        db.close()
    }

    @Test
    fun syncStoresTheAnnouncementsAndTheIndexTime() = runBlocking {
        val before = System.currentTimeMillis() / 1000

        repository.fetchRelevantAnnouncements()

        val unread = repository.getUnreadAnnouncements().first()
        assertEquals(listOf("news for android"), unread.map { it.title })
        assertEquals("https://cdn.example/news/android/1", unread.single().url)
        // the stand-in's index carries the request's ?t= (seconds) as its last-update-time
        assertTrue(cache.getServerUpdateTimestamp()!!.toLong() >= before)

        repository.markAsRead(unread.single().id)
        assertTrue(repository.getUnreadAnnouncements().first().isEmpty())
    }

    @Test
    fun readAnnouncementStaysReadWhenTheListIsFetchedAgain() = runBlocking {
        repository.fetchRelevantAnnouncements()
        repository.markAsRead(repository.getUnreadAnnouncements().first().single().id)

        // the server's update time changes, so the full list is fetched again
        cache.cacheServerUpdateTimestamp("0")
        repository.fetchRelevantAnnouncements()

        assertTrue(repository.getUnreadAnnouncements().first().isEmpty())
    }

    @Test
    fun readAllKeepsTheAnnouncementsAndFlagsThemRead() = runBlocking {
        repository.fetchRelevantAnnouncements()

        repository.refreshAnnouncements()

        assertEquals(listOf(true), db.getAnnouncementDao().getAllAnnouncements().first().map { it.readStatus })
    }

    @Test
    fun unreachableCdnWithNoCacheReportsAnError() = runBlocking {
        CdnHostMapping.port = ServerSocket(0).use { it.localPort }
        try {
            val states = repository.getRelevantAnnouncements().take(2).toList()
            assertEquals(listOf(AnnouncementResult.Loading, AnnouncementResult.Error), states)
        } finally {
            CdnHostMapping.port = StandIn.server.port
        }
    }
}
