package jp.co.valvilio.slide.common.tracking.behavior

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDatabase
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The behaviour-event queue: actions of different kinds are stored in GenericBehaviorLoggingDatabase
 * through its type converter and come back as the same action classes, in insertion order, until
 * the batch deletes them.
 */
@RunWith(RobolectricTestRunner::class)
class BehaviorEventQueueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, GenericBehaviorLoggingDatabase::class.java).build()
    private val dao = db.getDao()

    @After
    fun tearDown() = db.close()

    @Test
    fun queuedActionsComeBackAsTheirOwnKindsUntilDeleted() = runBlocking {
        val actions = listOf(
            GenericBehaviorAction.OpenHome(clientTimeStamp = 100, actionData = GenericBehaviorActionData.OpenHome("lock")),
            GenericBehaviorAction.ShortsClick(clientTimeStamp = 101, actionData = GenericBehaviorActionData.ShortClick("v1", "like")),
        )
        dao.insertAll(*actions.map { GenericBehaviorLoggingEntity(null, it, it.clientTimeStamp) }.toTypedArray())

        val queued = dao.getEntitiesWithLimit(10)
        assertEquals(actions, queued.map { it.genericBehaviorAction })
        assertEquals(2L, dao.getRowCountFlow().first())

        dao.delete(queued.first())
        assertEquals(listOf(actions[1]), dao.getAll().map { it.genericBehaviorAction })
    }
}
