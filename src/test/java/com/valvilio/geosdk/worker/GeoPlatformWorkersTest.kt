package com.valvilio.geosdk.worker

import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.google.android.gms.location.LocationResult
import com.valvilio.geosdk.GeoSdkInitializer
import com.valvilio.geosdk.R
import com.valvilio.geosdk.ShadowAuthenticationStore
import com.valvilio.geosdk.storage.LocationStorage
import com.valvilio.geosdk.util.setGeofenceEnabled
import java.util.concurrent.Executors
import jp.co.valvilio.slide.testing.TlsHostMapping
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredFunctions
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.geo.GeoPlatformServer

/**
 * The geo SDK's upload and geofence workers, run as WorkManager runs them, against a stand-in of the
 * platform's ingest and geofence APIs (their fixed https hosts carried to it by the test-only TlsHostMapping).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAuthenticationStore::class], instrumentedPackages = ["com.valvilio.geosdk.AuthenticationStore"])
class GeoPlatformWorkersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = GeoPlatformServer(ShadowAuthenticationStore.INGEST, ShadowAuthenticationStore.GEOFENCE)
    private val db get() = LocationStorage.getDatabase(context)

    @Before
    fun startSdk() {
        // the manifest's providers, as Android creates them at the app's start (the SDK utilities' one is internal)
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("com.valvilio.tech.mobile.sdkutils.SdkUtilsInitProvider") as Class<ContentProvider>)
        Robolectric.setupContentProvider(GeoSdkInitializer::class.java)
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
        TlsHostMapping.install(server.port, "ingest.api.geoplatform.example", "geofence.api.geoplatform.example")
        // the SDK's database outlives each test's app in this JVM
        runBlocking { db.locationDao().clearLocations(); db.geofenceDao().deleteAll() }
    }

    @After
    fun stopServer() = server.close()

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(check())
    }

    /** A location as the fused provider delivers it to the SDK's receiver, which stores it. */
    private fun store(lat: Double, lng: Double) {
        val location = Location("fused").apply { latitude = lat; longitude = lng; accuracy = 10f; time = 1_700_000_000_000 }
        context.sendBroadcast(Intent(" com.valvilio.geosdk.LocationUpdatesBroadcastReceiver.action.PROCESS_UPDATES")
            .setClassName(context, "com.valvilio.geosdk.receiver.LocationUpdatesBroadcastReceiver")
            .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(listOf(location))))
        waitFor { runBlocking { db.locationDao().getAllLocations().size == 1 } }
    }

    private inline fun <reified W : ListenableWorker> run(): ListenableWorker.Result =
        TestListenableWorkerBuilder.from(context, W::class.java).build().startWork().get()

    @Test
    fun uploadWorkerSendsTheStoredLocationsToTheIngestApiAndDropsThem() {
        store(35.68, 139.76)

        assertEquals(ListenableWorker.Result.success(), run<UploadWorker>())

        val payload = server.events.single().getJSONObject("payload")
        assertEquals(35.68, payload.getDouble("latitude"), 1e-9)
        assertEquals(139.76, payload.getDouble("longitude"), 1e-9)
        assertEquals("android", payload.getString("platform"))
        assertTrue(runBlocking { db.locationDao().getAllLocations() }.isEmpty())
    }

    @Test
    fun theUserSdksLoginBroadcastUploadsThePendingLocations() {
        store(35.69, 139.70)

        // as LoginServiceImpl.sendLocalBroadcast sends it after a login
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("com.valvilio.esd.sdk.events.user.easyid").putExtra("easyid", "member-3"))

        waitFor { server.events.isNotEmpty() }
        assertEquals(setOf(35.69), server.events.map { it.getJSONObject("payload").getDouble("latitude") }.toSet())
        waitFor { runBlocking { db.locationDao().getAllLocations() }.isEmpty() }
    }

    @Test
    fun geofenceWorkerChecksTheServersUpdateTimeAndTheFetchRegistersTheNearGeofences() {
        server.addGeofence(7, "station", 35.681, 139.767, 150.0, 1, 2)
        server.addGeofence(8, "far away", 34.70, 135.49, 150.0, 1)
        setGeofenceEnabled(context, true)

        assertEquals(ListenableWorker.Result.success(), run<GeofenceWorker>())
        assertEquals(listOf("GET /api/geofence/lastUpdatedAt"), server.requests)
        val prefs = context.getSharedPreferences(context.getString(R.string.geo_sdk_pref), Context.MODE_PRIVATE)
        waitFor { prefs.getString(context.getString(R.string.geo_sdk_geofence_last_update_time), null) != null }

        // the worker's location callback, for the first fix Play services gives it (none on this host)
        val helper = Class.forName("com.valvilio.geosdk.helper.GeofenceFetchHelper").getDeclaredConstructor().newInstance()
        runBlocking { helper::class.declaredFunctions.single { it.name == "fetchGeofencesAndMonitor" }.callSuspend(helper, context, 35.68, 139.76) }

        assertEquals("POST /api/geofence/fetch", server.requests.last())
        val stored = runBlocking { db.geofenceDao().getAll() }.single()
        assertEquals(7, stored.id)
        assertEquals(listOf(1, 2), stored.transitionType.toList())
    }

    @Test
    fun withoutAnUploadTokenTheIngestApiRefusesAndTheLocationsStay() {
        GeoPlatformServer("another-token", ShadowAuthenticationStore.GEOFENCE).use { other ->
            TlsHostMapping.port = other.port
            store(35.0, 139.0)

            assertEquals(ListenableWorker.Result.failure(), run<UploadWorker>())
            assertTrue(other.events.isEmpty())
            assertEquals(1, runBlocking { db.locationDao().getAllLocations() }.size)
        }
    }
}
