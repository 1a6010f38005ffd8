package jp.co.valvilio.slide.feature.linkshare

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The link-share page the home feed opens for an affiliate item: the shared URL with the device language. */
@RunWith(RobolectricTestRunner::class)
class LinkShareActivityTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun loadedUrl(shared: String): Uri {
        ShadowChoreographer.setPaused(false) // the page loads in a LaunchedEffect: frames must run on idle
        val activity = Robolectric.buildActivity(LinkShareActivity::class.java,
            LinkShareActivity.createIntent(app, shared)).setup().get()
        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
        // the load is a LaunchedEffect, run on a later pass of the main looper: wait for it with a deadline
        val end = System.currentTimeMillis() + 5_000
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return Uri.parse(shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun sharedPageOpensInTheDeviceLanguage() {
        val url = loadedUrl("https://share.example/item/7")
        assertEquals("/item/7", url.path)
        assertEquals(app.resources.configuration.locales[0].language.lowercase(), url.getQueryParameter("language"))
    }

    @Test
    fun aLanguageInTheSharedUrlWins() {
        assertEquals("fr", loadedUrl("https://share.example/item/7?language=fr").getQueryParameter("language"))
    }
}
