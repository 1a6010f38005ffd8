package jp.co.valvilio.slide.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.database.database.LoggingDatabase
import jp.co.valvilio.slide.database.entity.LoggingAdEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The ad-logging queue that SendAdTrackingWorker drains: logs go into LoggingDatabase through
 * LoggingAdDao, the worker prunes expired rows, reads a batch and deletes the rows it sent.
 */
@RunWith(RobolectricTestRunner::class)
class LoggingAdQueueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, LoggingDatabase::class.java)
        .addMigrations(LoggingDatabase.MIGRATION_1_2)
        .allowMainThreadQueries()
        .build()
    private val dao = db.getLoggingAdDao()

    @After
    fun tearDown() = db.close()

    /** A log built the way the app builds one: id 0, so the table assigns the key. */
    private fun log(adId: Long, guest: Boolean = false) = LoggingAdEntity(
        guestMode = guest, adId = adId, actionType = 1, screen = 2, position = 3, osVersion = 35,
        theme = 0, wifi = 1, lat = 35.5f, lng = 139.5f, duration = 10, scroll = 0,
        trackId = null, deviceId = "device", genericId = "g$adId", genericServerTracking = null,
    )

    @Test
    fun queuedLogsAreReadAsABatchAndGoneOnceSent() = runBlocking {
        dao.insert(arrayOf(log(1, guest = true), log(2), log(3)))
        assertEquals(3L, dao.getRowCountFlow().first())

        val batch = dao.getLimitedAds(10)
        assertEquals(setOf(1L, 2L, 3L), batch.map { it.adId }.toSet())
        assertEquals(3, batch.map { it.id }.toSet().size)
        val guest = batch.single { it.guestMode }
        assertEquals(log(1, guest = true).copy(id = guest.id, requestDatetime = guest.requestDatetime), guest)

        val (sent, failed) = batch.partition { it.guestMode }
        dao.delete(sent.toTypedArray())
        assertEquals(2L, dao.getRowCount())
        assertEquals(failed.map { it.id }.toSet(), dao.getLimitedAds(10).map { it.id }.toSet())
    }

    @Test
    fun batchHoldsAtMostTheLimitOfRows() = runBlocking {
        dao.insert(Array(150) { log(it.toLong()) })
        assertEquals(100, dao.getLimitedAds(100).size)
        assertEquals(150, dao.getLimitedAds(200).size)
        assertEquals(0, dao.getLimitedAds(0).size)
    }

    @Test
    fun pruneDropsOnlyRowsStrictlyOlderThanTheCutoff() = runBlocking {
        dao.insert(arrayOf(1_000L, 1_001L, 999L).map { log(it).copy(requestDatetime = it) }.toTypedArray())
        dao.deleteOlderThan(1_000L)
        assertEquals(setOf(1_000L, 1_001L), dao.getLimitedAds(10).map { it.requestDatetime }.toSet())
    }
}
