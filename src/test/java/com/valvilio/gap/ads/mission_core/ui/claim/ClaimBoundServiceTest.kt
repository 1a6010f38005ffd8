package com.valvilio.gap.ads.mission_core.ui.claim

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity
import com.valvilio.gap.ads.mission_core.background.RakutenRewardFormDeeplinkService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The claim screen's ad page: a shop deep link is resolved in the SDK's bound background service, then opened. */
@RunWith(RobolectricTestRunner::class)
class ClaimBoundServiceTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun get(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun shopDeepLinkIsResolvedInTheBoundServiceAndItsItemPageOpened() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val claimView = MissionClaimView(activity).also { activity.setContentView(it) }
        claimView.loadAdWebView()
        val adPage = claimView.findViewById<WebView>(R.id.rakutenreward_claimwebview)
        // Android binds the manifest's service: created, and its binder handed to the connection
        val service = ComponentName(app, RakutenRewardFormDeeplinkService::class.java)
        val binder: IBinder = Robolectric.buildService(RakutenRewardFormDeeplinkService::class.java).create().get().onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder)

        val handled = shadowOf(adPage).webViewClient.shouldOverrideUrlLoading(adPage, get("rpp-shop-42://https://redirect.example/r?x=1"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(handled)
        assertNotNull(claimView.adServiceConnection)
        assertTrue(claimView.enableAdLoaded)
        // the service's own web view follows the redirect until the item page
        val serviceView = binder.javaClass.getMethod("getWebView").invoke(binder) as WebView
        assertEquals("https://redirect.example/r?x=1", shadowOf(serviceView).lastLoadedUrl)
        val item = "https://item.shop.example/shop/42/?iasid=abc"
        assertTrue(shadowOf(serviceView).webViewClient.shouldOverrideUrlLoading(serviceView, get(item)))
        shadowOf(Looper.getMainLooper()).idle()

        // outside the shop app the item page opens in the SDK's browser, and the service is let go
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(RakutenRewardBrowserActivity::class.java.name, opened.component!!.className)
        assertNull(claimView.adServiceConnection)
    }
}
