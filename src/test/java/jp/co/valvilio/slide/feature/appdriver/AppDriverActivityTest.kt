package jp.co.valvilio.slide.feature.appdriver

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.findWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The AppDriver offerwall the home feed opens: its start page is the index URL of the remote config. */
@RunWith(RobolectricTestRunner::class)
class AppDriverActivityTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    @After
    fun defaults() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    @Test
    fun offerwallOpensTheConfiguredIndexPage() {
        val holder = singleton<AppConfigHolder>(FeatureHost.app as SlideApp, "appConfigHolderProvider")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("android_app_driver_config" to """{"indexUrl":"https://offerwall.example/index?media=7"}"""))
        holder.refreshAsync(0L)
        waitFor("AppDriver config") { holder.remoteConfig.appDriverConfig.indexUrl.takeIf { it.isNotEmpty() } }

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AppDriverActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
        assertEquals("https://offerwall.example/index?media=7", shadowOf(webView).lastLoadedUrl)
    }
}
