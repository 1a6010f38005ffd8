package jp.co.valvilio.slide.debug

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.AppConfigHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushDebugReceiverTest {
    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()

    @After
    fun restoreRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /** The simulated silent push (a type-1 message) makes the app refresh its remote config, as a real one does. */
    @Test
    fun silentPushBroadcastRefreshesRemoteConfig() {
        val holder = singleton<AppConfigHolder>(app, "appConfigHolderProvider")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_faq_url" to "https://faq.example/changed"))
        assertEquals("https://faq.example/", holder.remoteConfig.faqURL)

        app.sendBroadcast(Intent("sps.debug.action.SILENT_PUSH").setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        val deadline = System.currentTimeMillis() + 10_000
        while (holder.remoteConfig.faqURL != "https://faq.example/changed" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("https://faq.example/changed", holder.remoteConfig.faqURL)
    }
}
