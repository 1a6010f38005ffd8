package jp.co.valvilio.slide.geo

import android.Manifest
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import android.location.Location
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.LocationResult
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.DebugMenu
import jp.co.valvilio.slide.debug.LauncherActivity.Action
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import jp.co.valvilio.slide.geo.geofence.GeoFenceLogUtil
import jp.co.valvilio.slide.geo.service.GeoIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * The debug menu's GEO screen: Start asks the fused location client for updates to LocationUpdatesIntentService,
 * a result delivered there goes through GeoFenceUtil to GeoIntentService, which logs the fix; Stop clears the flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeoActivityTest.WorkKeepingJobScheduler::class])
class GeoActivityTest {
    /** Robolectric's JobScheduler drops the work of an enqueued job; this one keeps it, as the system does. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        @Implementation
        override fun enqueue(job: JobInfo, work: JobWorkItem): Int = super.enqueue(job, work).also { enqueued += job to work }

        companion object { val enqueued = mutableListOf<Pair<JobInfo, JobWorkItem>>() }
    }

    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun requested() = PreferenceManager.getDefaultSharedPreferences(app).getBoolean("location-updates-requested", false)

    @Test
    fun startRequestsUpdatesWhoseFixIsLoggedAndStopEndsThem() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = DebugMenu.open(Action.GEO, GeoActivity::class.java)
        val geo = screen.get()
        assertTrue(geo.startButton.isEnabled)
        assertFalse(geo.stopButton.isEnabled)

        // the fused client sends the request to Play services (none on this host, so it fails there, as on such a device)
        geo.startButton.performClick()
        assertTrue(requested())
        val updates = PendingIntent.getService(app, 0, Intent(app, LocationUpdatesIntentService::class.java)
            .setAction("jp.co.valvilio.slide.PROCESS_UPDATES"), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        assertNotNull(updates)
        screen.pause().stop().start().resume()
        assertFalse(geo.startButton.isEnabled)
        assertTrue(geo.stopButton.isEnabled)

        // the device's sticky battery state, which the log write reads
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100))
        val fix = Location("fused").apply { latitude = 35.6812; longitude = 139.7671; accuracy = 8f; time = 1_700_000_000_000 }
        updates.send(app, 0, Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(fix))))
        val delivered = shadowOf(app).nextStartedService
        Robolectric.buildService(LocationUpdatesIntentService::class.java, delivered).create().get().onHandleIntent(delivered)

        val (job, work) = WorkKeepingJobScheduler.enqueued.single()
        assertEquals(GeoIntentService::class.java.name, job.service.className)
        Robolectric.buildService(GeoIntentService::class.java).create().get().onHandleWork(work.intent)
        awaitOnMain("the fix in the location log") { GeoFenceLogUtil.getNewestLocationEntity(app, true) != null }
        val logged = GeoFenceLogUtil.getNewestLocationEntity(app, true)
        assertEquals(35.6812, logged.latitude, 1e-9)
        assertEquals(139.7671, logged.longitude, 1e-9)
        assertEquals(80L, logged.batteryLevel)

        geo.stopButton.performClick()
        assertFalse(requested())
        screen.pause().stop().start().resume()
        assertTrue(geo.startButton.isEnabled)
        assertFalse(geo.stopButton.isEnabled)
    }
}
