package jp.co.valvilio.slide.feature.onboarding.terms

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.testing.findWebView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The terms page after login: it shows the terms of service in its web view. */
@RunWith(RobolectricTestRunner::class)
class TermsWebViewActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A device runs the manifest's providers (the SDKs' androidx.startup initializers) before any screen. */
    private fun installProviders() =
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }

    @Test
    fun termsPageIsShown() {
        installProviders()
        val activity = Robolectric.buildActivity(TermsWebViewActivity::class.java,
            TermsWebViewActivity.newIntent(app, true)).setup().get()
        val webView = findWebView(activity.window.decorView) ?: error("no web view on screen")
        // the page URL comes after the cookies are set on the IO dispatcher: wait for it with a deadline
        val end = System.currentTimeMillis() + 30_000
        while (shadowOf(webView).lastLoadedUrl.isNullOrEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val url = shadowOf(webView).lastLoadedUrl.orEmpty()
        assertTrue(url, url == "file:///android_asset/html/tos_2024.html" || url.contains("terms-validation?locationId=sps_app"))
    }
}
