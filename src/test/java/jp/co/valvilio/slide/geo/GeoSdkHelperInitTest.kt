package jp.co.valvilio.slide.geo

import android.Manifest
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.geosdk.initializer.LocationCollectionInitializer
import jp.co.valvilio.slide.BuildConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.geo.data.GeoDataCacheDataStore
import jp.co.valvilio.slide.service.geo.GeoFenceBroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The geo SDK started by the app's geo/GeoSdkHelper.init: with the remote switch on and the fine-location
 * permission, the SDK is initialized with the app's geo ids and its start callback starts collection, with the
 * SDK's periodic geofence and upload work; init(false) stops the SDK and cancels that work.
 */
@RunWith(RobolectricTestRunner::class)
class GeoSdkHelperInitTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @After
    fun restoreRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun waitFor(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return check()
    }

    @Test
    fun initWithTheRemoteSwitchOnStartsTheSdkAndItsWorkAndInitFalseCancelsTheWork() {
        Robolectric.setupContentProvider(com.valvilio.geosdk.GeoSdkInitializer::class.java)
        // the test WorkManager runs no constrained (network) work, so the periodic work stays queued
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_geo_sdk_enabled" to "true"))
        app.appConfigHolder.refreshAsync(0L)
        assertTrue(waitFor { app.appConfigHolder.remoteConfig.geoSdkEnabled })
        val helper = GeoSdkHelper(app, AppPref(app), app.appConfigHolder, GeoDataCacheDataStore(app)).apply {
            idSdkHelper = app.idSdkHelper
            geoFenceBroadcastReceiverLazy = dagger.Lazy { GeoFenceBroadcastReceiver() }
            mainDispatcher = Dispatchers.Main
        }

        val started = CoroutineScope(Dispatchers.IO).launch { helper.init(true) }

        val work = { name: String -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get() }
        assertTrue(waitFor { started.isCompleted && work("LocationStartWork").isNotEmpty() })
        assertEquals(BuildConfig.GEO_APP_ID, LocationCollectionInitializer.getInstance().appId)
        val periodic = listOf("GeofenceWork", "UploadWork")
        assertTrue(periodic.all { work(it).single().state == WorkInfo.State.ENQUEUED })

        CoroutineScope(Dispatchers.IO).launch { helper.init(false) }
        assertTrue(waitFor { periodic.all { work(it).single().state == WorkInfo.State.CANCELLED } })
    }

    @Test
    fun comingToTheForegroundStartsTheSdkWork() {
        Robolectric.setupContentProvider(com.valvilio.geosdk.GeoSdkInitializer::class.java)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_geo_sdk_enabled" to "true"))
        app.appConfigHolder.refreshAsync(0L)
        assertTrue(waitFor { app.appConfigHolder.remoteConfig.geoSdkEnabled })
        val helper = GeoSdkHelper(app, AppPref(app), app.appConfigHolder, GeoDataCacheDataStore(app)).apply {
            idSdkHelper = app.idSdkHelper
            geoFenceBroadcastReceiverLazy = dagger.Lazy { GeoFenceBroadcastReceiver() }
            mainDispatcher = Dispatchers.Main
        }

        helper.onStart(ProcessLifecycleOwner.get())

        assertTrue(waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LocationStartWork").get().isNotEmpty() })
    }
}
