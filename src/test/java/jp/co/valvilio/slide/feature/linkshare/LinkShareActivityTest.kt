package jp.co.valvilio.slide.feature.linkshare

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The link-share page the home feed opens for an affiliate item: the shared URL with the device language. */
@RunWith(RobolectricTestRunner::class)
class LinkShareActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun loadedUrl(shared: String): Uri {
        val activity = Robolectric.buildActivity(LinkShareActivity::class.java,
            LinkShareActivity.createIntent(app, shared)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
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
