package jp.co.valvilio.slide.core.analytics

import android.content.Context
import android.os.Looper
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Provider
import jp.co.valvilio.api.sps.generic.tracking.model.ClientDevice
import jp.co.valvilio.api.sps.generic.tracking.model.ClientSps
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig
import jp.co.valvilio.slide.core.analytics.generic.common.KpiTrackingConfig
import jp.co.valvilio.slide.core.analytics.generic.data.api.GenericTrackingApiImpl
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDatabase
import jp.co.valvilio.slide.core.analytics.generic.data.prefs.GenericTrackingPreferencesImpl
import jp.co.valvilio.slide.core.analytics.generic.data.service.GenericKpiTrackingServiceImpl
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker_AssistedFactory
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiWorkManagerImpl
import jp.co.valvilio.slide.core.analytics.generic.domain.KpiBatchTrackUseCase
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder
import jp.co.valvilio.slide.testing.collectorQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.appcore.TrackingCollectorServer

/**
 * KPI tracking as the screens use it: trackKpi queues the event in Room, flush() enqueues the one-time
 * batch with WorkManager (KpiWorkManagerImpl), and WorkManager runs it through the app's worker factory
 * to the stand-in collector.
 */
@RunWith(RobolectricTestRunner::class)
class GenericKpiTrackingServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = TrackingCollectorServer()
    private val db = Room.inMemoryDatabaseBuilder(context, GenericKpiDatabase::class.java).build()
    private var loggedIn = true
    private val config = object : AnalyticsConfig {
        override val kpiTrackingConfig = KpiTrackingConfig(useNewKpiLogging = true)
        override val kpiTrackingConfigFlow = MutableStateFlow(kpiTrackingConfig)
    }
    private val auth = object : AuthStateHolder {
        override fun isLoggedIn(): Boolean? = loggedIn
    }
    private val api = GenericTrackingApiImpl(collectorQueue(context, server.port), auth)
    private val workManager: WorkManager

    init {
        val useCase = KpiBatchTrackUseCase(config, api, db.getDao(), FirebaseAnalytics.getInstance(context), FirebaseCrashlytics.getInstance())
        val assisted = object : KpiTrackingBatchWorker_AssistedFactory {
            override fun create(appContext: Context, parameters: WorkerParameters) = KpiTrackingBatchWorker(appContext, parameters, useCase)
        }
        // SlideApp.workManagerConfiguration: WorkManager builds workers through the HiltWorkerFactory
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(KpiTrackingBatchWorker::class.java.name to Provider { assisted })
        )
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build()
        )
        workManager = WorkManager.getInstance(context)
    }

    private val service = GenericKpiTrackingServiceImpl(
        api, db.getDao(), KpiWorkManagerImpl(workManager) {}, config, auth, GenericTrackingPreferencesImpl(context), Dispatchers.IO
    )

    private fun kpi(action: String) = GenericTrackingKpi(
        action = action,
        id = "ad-$action",
        clientDevice = ClientDevice(timestamp = System.currentTimeMillis() / 1000),
        clientSps = ClientSps(screen = "home"),
    )

    private fun oneTimeWork(): List<WorkInfo> = workManager.getWorkInfosByTag("one_time_work_key").get()

    /** The service applies the config asynchronously; once it has, it has scheduled the periodic batch. */
    private fun awaitConfigApplied() {
        val deadline = System.currentTimeMillis() + 5_000
        while (workManager.getWorkInfosByTag("period_work_key").get().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @After
    fun tearDown() {
        // the test WorkManager is a process-wide delegate: leave WorkManager uninitialised for later tests
        WorkManagerImpl.setDelegate(null)
        db.close()
        server.close()
    }

    @Test
    fun trackedKpisAreFlushedThroughWorkManagerToTheCollector() = runBlocking {
        awaitConfigApplied()
        service.trackKpi(true, kpi("imp"))
        service.trackKpi(true, kpi("click"))
        assertEquals(2L, db.getDao().getRowCount())

        service.flush()
        val deadline = System.currentTimeMillis() + 5_000
        while (oneTimeWork().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val work = oneTimeWork().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)

        // the CoroutineWorker finishes on its own dispatcher; WorkManager reports back on the main looper
        var state = workManager.getWorkInfoById(work.id).get()!!.state
        while (!state.isFinished && System.currentTimeMillis() < deadline + 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            state = workManager.getWorkInfoById(work.id).get()!!.state
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertEquals(setOf("kpi imp", "kpi click"), server.received.toSet())
        assertEquals(0L, db.getDao().getRowCount())
    }

    @Test
    fun loggedOutKpisAreDroppedNotQueued() = runBlocking {
        loggedIn = false
        awaitConfigApplied()
        service.trackKpi(true, kpi("imp"))
        service.flush()
        Thread.sleep(100)

        assertEquals(0L, db.getDao().getRowCount())
        assertTrue(oneTimeWork().isEmpty())
        assertTrue(server.received.isEmpty())
    }
}
