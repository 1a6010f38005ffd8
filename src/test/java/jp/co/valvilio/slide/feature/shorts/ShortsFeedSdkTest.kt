package jp.co.valvilio.slide.feature.shorts

import androidx.startup.AppInitializer
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.composeTexts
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
import org.junit.After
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
 * its tutorial overlay; once today's watch time meets the condition, the next feed opens on the condition's point ad.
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
}
