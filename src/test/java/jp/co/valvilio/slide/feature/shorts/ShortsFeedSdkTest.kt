package jp.co.valvilio.slide.feature.shorts

import androidx.startup.AppInitializer
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.composeNodes
import jp.co.valvilio.slide.testing.composeTexts
import jp.co.valvilio.slide.testing.clickText
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.sps.web.ScreenSdkStartup
import jp.co.valvilio.sps.web.StandIn
import jp.co.valvilio.sps.web.common.ApiEnvironment
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel
import jp.co.valvilio.slide.testing.awaitText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The shorts feed for a member with an ID session on the TEST environment: the app's ScreenSdk trades the ID exchange
 * token, asks the Screen SDK stand-in for the point grant condition and the feed, and the screen shows the feed under
 * its tutorial overlay (a video item, whose overlay and clip come from the stand-in, and a point ad card); once today's
 * watch time meets the condition, the next feed opens on the condition's point ad.
 */
@RunWith(RobolectricTestRunner::class)
class ShortsFeedSdkTest {
    private val app get() = FeatureHost.app as SlideApp
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() { idServer.close(); api.close() }

    @Test
    fun feedAndGrantConditionComeFromTheScreenSdkWithTheIdSession() {
        FeatureHost.device()
        online(app)
        PointUserLogin.logIn(idServer, api)
        AppInitializer.getInstance(app).initializeComponent(ScreenSdkStartup::class.java)
        app.screenSdk.setApiEnvironment(ApiEnvironment.TEST)
        val shorts = FeatureHost.start(ShortsActivity::class.java)
        waitFor("the grant condition request") { StandIn.server.requests.firstOrNull { it.contains("/shorts/points") } }
        // the feed's ad (the stand-in's card, worth its id's length in points) under the tutorial overlay
        awaitText({ shorts.window.decorView }, "+ 7 Get points")
        assertTrue("Watch videos to earn points." in composeTexts(shorts.window.decorView))

        // the feed opens on the stand-in's video (the card above is the next page, composed ahead): the user swipes the
        // tutorial away; the player fetches the clip from the item's source URL and, once ready, the seekbar shows its
        // 78 s; the sound button beside it opens the item's title, tags and publisher (ShortsFeed hands its sound
        // toggle to the overlay's visibility)
        swipeUp(shorts.window.decorView)
        waitFor("the clip request") { StandIn.server.requests.firstOrNull { it == "GET /clips/video-0.mp3" } }
        awaitText({ shorts.window.decorView }, "1:18")
        val bar = composeNodes(shorts.window.decorView).first { "1:18" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        composeNodes(shorts.window.decorView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.center.y in bar.boundsInRoot.top..bar.boundsInRoot.bottom
        }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitText({ shorts.window.decorView }, "publisher of video-0")
        val overlay = composeTexts(shorts.window.decorView)
        assertTrue(overlay.toString(), "#page 0" in overlay && overlay.any { it.startsWith("video-0 for ") })
        // the publisher's name opens the publisher's home page in the browser (not the video's info page)
        val publisherPage = "https://test-web.screen.valvilio.co.jp/publisher/video-0"
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(publisherPage)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        clickText(shorts.window.decorView, "publisher of video-0")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(publisherPage, shadowOf(shorts).nextStartedActivity?.dataString)

        // leaving a video after 3 seconds (the player counts whole seconds) meets the stand-in's condition of 3:
        // the next feed starts with the grant condition's point ad
        val start = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        ViewModelProvider(shorts)[ShortsViewModel::class.java].eventHandler.onAdImpression("short-1", start, 3)
        val engagement = singleton<VideoEngagementRepository>(app, "videoEngagementRepositoryProvider")
        waitFor("the watch time") { runBlocking { engagement.secondsWatchedForToday.first() }.takeIf { it >= 3 } }
        shorts.finish()
        val next = FeatureHost.start(ShortsActivity::class.java)
        awaitText({ next.window.decorView }, "+ 6 Get points")
        assertEquals(2, StandIn.server.requests.count { it.endsWith("/shorts/points") })
    }

    private fun swipeUp(view: View) {
        val x = view.width / 2f
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = MotionEvent.obtain(t, t + i * 20L, action, x, view.height * (0.7f - i * 0.05f), 0)
            .also { view.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idle() }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..6).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, 6)
    }
}
