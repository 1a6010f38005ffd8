package jp.co.valvilio.slide.feature.announcements

import android.graphics.Picture
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.startup.AppInitializer
import java.time.Duration
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.composeTexts
import jp.co.valvilio.sps.web.ScreenSdkStartup
import jp.co.valvilio.sps.web.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notices screen as the settings entry starts it, on the Screen SDK stand-in's announcement index (cdn.example).
 * Compose lays out a change inside its view (the list replacing the loading state) when the view draws, which
 * Robolectric never does by itself: each look at the screen draws the window first, as a device's next frame would.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementActivityNewTest {
    @Before
    fun setUp() {
        FeatureHost.device()
        AppInitializer.getInstance(FeatureHost.app).initializeComponent(ScreenSdkStartup::class.java)
        CdnHostMapping.install(StandIn.server.port)
    }

    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun tappingAnAnnouncementOpensItsDetailScreen() {
        val activity = FeatureHost.start(AnnouncementActivityNew::class.java)
        val drawn = { activity.window.decorView.also { it.draw(Picture().beginRecording(it.width, it.height)) } }
        awaitText(drawn, "news for android")

        clickText(drawn(), "news for android")
        val end = System.currentTimeMillis() + 10_000
        while ("すべて既読にする" in composeTexts(drawn()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // the detail screen: the title in its top bar and the announcement's page below, in place of the list
        assertTrue("news for android" in composeTexts(drawn()))
        assertFalse("すべて既読にする" in composeTexts(drawn()))
        assertEquals("https://cdn.example/news/android/1", shadowOf(webViews(drawn()).single()).lastLoadedUrl)
    }
}
