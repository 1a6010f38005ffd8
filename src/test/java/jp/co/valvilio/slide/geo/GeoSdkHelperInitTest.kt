package jp.co.valvilio.slide.geo

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.geosdk.initializer.LocationCollectionInitializer
import java.util.concurrent.Executors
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
 * permission, the SDK is initialized with the app's geo ids and its start callback starts collection.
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
    fun initWithTheRemoteSwitchOnInitializesTheSdkAndStartsCollection() {
        Robolectric.setupContentProvider(com.valvilio.geosdk.GeoSdkInitializer::class.java)
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_geo_sdk_enabled" to "true"))
        app.appConfigHolder.refreshAsync(0L)
        assertTrue(waitFor { app.appConfigHolder.remoteConfig.geoSdkEnabled })
        val helper = GeoSdkHelper(app, AppPref(app), app.appConfigHolder, GeoDataCacheDataStore(app)).apply {
            idSdkHelper = app.idSdkHelper
            geoFenceBroadcastReceiverLazy = dagger.Lazy { GeoFenceBroadcastReceiver() }
        }

        CoroutineScope(Dispatchers.IO).launch { helper.init(true) }

        val collection = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LocationStartWork").get() }
        assertTrue(waitFor { collection().isNotEmpty() && LocationCollectionInitializer.getInstance().appId != null })
        assertEquals(BuildConfig.GEO_APP_ID, LocationCollectionInitializer.getInstance().appId)
    }
}
