package com.valvilio.gap.ads.mission_core.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RewardInitContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's in-app browser and external-jump screens, started as the SDK starts them. */
@RunWith(RobolectricTestRunner::class)
class RewardActivitiesTest {

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(RewardInitContentProvider::class.java)
    }

    @Test
    fun browserLoadsTheGivenPage() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = RakutenRewardBrowserActivity.newIntent(context, "https://reward.example/help")

        val activity = Robolectric.buildActivity(RakutenRewardBrowserActivity::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.rakutenreward_browser_webview)
        assertEquals("https://reward.example/help", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun externalJumpOpensTheUrlAfterTheMarkerAndCloses() {
        @Suppress("UNCHECKED_CAST")
        val jump = Class.forName("com.valvilio.gap.ads.mission_core.activity.RakutenRewardExternalJumpActivity") as Class<Activity>
        val intent = Intent().putExtra("external_jump_url", "reward-adsdk-external://sdkbrowser:https://shop.example/item/1")

        val activity = Robolectric.buildActivity(jump, intent).create().get()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://shop.example/item/1"), opened.data)
        assertTrue(activity.isFinishing)
    }
}
