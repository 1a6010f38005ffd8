package jp.co.valvilio.slide.core.analytics

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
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
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiEntity
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker_AssistedFactory
import jp.co.valvilio.slide.core.analytics.generic.domain.KpiBatchTrackUseCase
import jp.co.valvilio.slide.core.user.auth.AuthStateHolder
import jp.co.valvilio.slide.testing.collectorQueue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.appcore.TrackingCollectorServer

/**
 * KPI batch upload: rows queued in GenericKpiDatabase go out through the app's worker factory
 * (HiltWorkerFactory's map, as the SlideApp graph fills it), KpiBatchTrackUseCase and
 * GenericTrackingApiImpl to the stand-in collector.
 */
@RunWith(RobolectricTestRunner::class)
class KpiTrackingBatchWorkerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = TrackingCollectorServer()
    private val db = Room.databaseBuilder(context, GenericKpiDatabase::class.java, "GenericKpiLoggingDatabase").build()
    private var loggedIn = true

    private fun worker(): KpiTrackingBatchWorker {
        val config = object : AnalyticsConfig {
            override val kpiTrackingConfig = KpiTrackingConfig(useNewKpiLogging = true)
            override val kpiTrackingConfigFlow = MutableStateFlow(kpiTrackingConfig)
        }
        val auth = object : AuthStateHolder {
            override fun isLoggedIn(): Boolean? = loggedIn
        }
        val useCase = KpiBatchTrackUseCase(
            config,
            GenericTrackingApiImpl(collectorQueue(context, server.port), auth),
            db.getDao(),
            FirebaseAnalytics.getInstance(context),
            FirebaseCrashlytics.getInstance(),
        )
        val assisted = object : KpiTrackingBatchWorker_AssistedFactory {
            override fun create(appContext: Context, parameters: WorkerParameters) =
                KpiTrackingBatchWorker(appContext, parameters, useCase)
        }
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(KpiTrackingBatchWorker::class.java.name to Provider { assisted })
        )
        return TestListenableWorkerBuilder.from(context, KpiTrackingBatchWorker::class.java)
            .setWorkerFactory(factory)
            .setTags(listOf(KpiTrackingBatchWorker::class.java.name, "one_time_work_key"))
            .build() as KpiTrackingBatchWorker
    }

    private fun kpi(action: String) = GenericTrackingKpi(
        action = action,
        id = "ad-$action",
        clientDevice = ClientDevice(timestamp = System.currentTimeMillis() / 1000),
        clientSps = ClientSps(screen = "home"),
    )

    private fun queue(vararg actions: String) = runBlocking {
        actions.forEach { db.getDao().insert(GenericKpiEntity(null, kpi(it), System.currentTimeMillis() / 1000)) }
    }

    @After
    fun tearDown() {
        db.close()
        server.close()
    }

    @Test
    fun batchIsPostedAndRemovedFromTheQueue() = runBlocking {
        queue("imp", "click")

        val result = worker().doWork()

        assertTrue(result is ListenableWorker.Result.Success)
        assertEquals("[true]2", result.outputData.getString("api_result"))
        assertEquals(setOf("kpi imp", "kpi click"), server.received.toSet())
        assertEquals(0L, db.getDao().getRowCount())
    }

    @Test
    fun loggedOutBatchKeepsItsRowsAndSendsNothing() = runBlocking {
        loggedIn = false
        queue("imp")

        val result = worker().doWork()

        assertTrue(result is ListenableWorker.Result.Failure)
        assertTrue(server.received.isEmpty())
        assertEquals(1L, db.getDao().getRowCount())
    }
}
