package jp.co.valvilio.slide.geo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LocationHelper's periodic location job, built by the worker factory that SlideApp hands to WorkManager. */
@RunWith(RobolectricTestRunner::class)
class LocationUpdateWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theAppsWorkerFactoryBuildsAndRunsThePeriodicLocationJob() {
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val worker = TestListenableWorkerBuilder.from(app, LocationUpdateWorker::class.java).setWorkerFactory(factory).build()
        assertTrue(worker is LocationUpdateWorker)
        assertEquals(ListenableWorker.Result.success(), (worker as LocationUpdateWorker).doWork())
    }
}
