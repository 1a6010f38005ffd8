package com.valvilio.geosdk

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.location.LocationResult
import com.valvilio.geosdk.data.GeoDataLog
import com.valvilio.geosdk.initializer.GeoSdkInitializer as GeoSdkResults
import com.valvilio.geosdk.initializer.LocationCollectionInitializer
import com.valvilio.geosdk.util.GeoUserCache
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The geo SDK as the app runs it: started by its provider from the manifest, then driven through
 * LocationCollectionInitializer.
 */
@RunWith(RobolectricTestRunner::class)
class LocationCollectionTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun startSdk() {
        Robolectric.setupContentProvider(com.valvilio.geosdk.GeoSdkInitializer::class.java)
    }

    private fun lastKnownLocation(): Any {
        val result = AtomicReference<Any>()
        LocationCollectionInitializer.getInstance().getLastKnownLocation(object : GeoSdkResults.LastLocationResultListener {
            override fun onSuccess(geoDataLog: GeoDataLog) = result.set(geoDataLog)

            override fun onError(errorMessage: String) = result.set(errorMessage)
        })
        return result.get()
    }

    @Test
    fun locationUpdatesAreStoredAndGiveTheLastKnownLocation() {
        val location = Location("fused").apply {
            latitude = 35.68
            longitude = 139.76
            accuracy = 12f
            time = 1_700_000_000_000
        }
        val intent = Intent(" com.valvilio.geosdk.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES")
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location)))
        // As the fused location provider's PendingIntent delivers it: to the receiver the manifest declares.
        context.sendBroadcast(intent.setClassName(context, "com.valvilio.geosdk.receiver.LocationUpdatesBroadcastReceiver"))

        val end = System.currentTimeMillis() + 10000
        while (lastKnownLocation() !is GeoDataLog && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        val last = lastKnownLocation() as GeoDataLog
        assertEquals(35.68, last.latitude, 1e-9)
        assertEquals(139.76, last.longitude, 1e-9)
        assertEquals(1_700_000_000_000, last.geoTimestamp)
        assertEquals("android", last.platform)
    }

    @Test
    fun lastKnownLocationIsAnErrorBeforeAnyLocationIsCollected() {
        assertTrue(lastKnownLocation() is String)
    }

    @Test
    fun startAndStopCollectionEnqueueTheCollectionWorker() {
        if (!WorkManager.isInitialized()) {
            val config = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build()
            WorkManager.initialize(context, config)
        }
        val workManager = WorkManager.getInstance(context)

        LocationCollectionInitializer.getInstance().startLocationCollectionForeground()
        val started = workManager.getWorkInfosForUniqueWork("LocationStartWork").get()
        assertEquals(1, started.size)

        LocationCollectionInitializer.getInstance().stopCollection()
        assertTrue(workManager.getWorkInfosForUniqueWork("LocationStartWork").get().all { it.state == WorkInfo.State.CANCELLED })
        assertEquals(1, workManager.getWorkInfosForUniqueWork("LocationStopWork").get().size)
    }

    @Test
    fun loginBroadcastOfTheUserSdkGivesTheMemberId() {
        // as LoginServiceImpl.sendLocalBroadcast sends it after a login
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("com.valvilio.esd.sdk.events.user.easyid").putExtra("easyid", "member-9"))

        val end = System.currentTimeMillis() + 10000
        while (GeoUserCache.getInstance(context).userId == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("member-9", GeoUserCache.getInstance(context).userId)
    }
}
