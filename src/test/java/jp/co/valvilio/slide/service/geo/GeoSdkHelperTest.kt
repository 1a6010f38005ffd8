package jp.co.valvilio.slide.service.geo

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.geosdk.GeoSdkInitializer
import java.util.concurrent.Executors
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The geo SDK driven by the app's GeoSdkHelper: remote config switches it on (android_geo_sdk_enabled), and
 * with the fine-location permission its start asks the SDK for foreground collection.
 */
@RunWith(RobolectricTestRunner::class)
class GeoSdkHelperTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    @Before
    fun startSdk() {
        Robolectric.setupContentProvider(GeoSdkInitializer::class.java)
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(app, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        }
    }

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

    private fun collection() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("LocationStartWork").get()

    private fun start(): GeoSdkHelper {
        val helper = GeoSdkHelper(app, AppPref(app)).apply { idSdkHelper = app.idSdkHelper }
        CoroutineScope(Dispatchers.IO).launch { helper.init(false) }
        return helper
    }

    @Test
    fun enabledByRemoteConfigTheHelperStartsForegroundCollection() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_geo_sdk_enabled" to "true"))
        app.appConfigHolder.refreshAsync(0L)
        assertTrue(waitFor { app.appConfigHolder.remoteConfig.geoSdkEnabled })

        start()

        assertTrue(waitFor { collection().size == 1 })
        assertTrue(collection().single().state != WorkInfo.State.CANCELLED)
    }
}
