package jp.co.valvilio.slide.feature.home.videoreward

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.time.Duration
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdIncentiveModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.online
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRewardAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer
import servers.mediation.AdfurikunAdServer

/** The Adfurikun video-reward screen and its already / got-point screens, started through their own intents. */
@RunWith(RobolectricTestRunner::class)
class VideoRewardAdScreensTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()
    // the screen's Adfurikun app id, as it names it, serves the in-house placeholder
    private val ads = AdfurikunAdServer(mapOf("YOUR_ADFURIKUN_APP_ID" to listOf("9998"))).start()

    @After fun tearDown() { idServer.close(); api.close(); ads.stop() }

    /**
     * A point user opens a video-reward card with HomeFragment's intent: the in-house placeholder plays to its end and
     * closes, the engagement goes to the member point log (POST /2/logging/ads/list) that grants the ad's point, and the
     * got-point screen follows.
     */
    @Test
    fun aWatchedVideoEarnsTheCardsPoint() {
        FeatureHost.device()
        online(context, wifi = true)   // a member's engagement log goes out at once on Wi-Fi
        PointUserLogin.logIn(idServer, api, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LOGGING_ADS_LIST, SlideConfig.Version.DEFAULT))
        val app = context as SlideApp
        val monitor = singleton<UserLiveMonitor>(app, "userLiveMonitorProvider")
        waitFor("active point user") { monitor.isPointUserActive().takeIf { it } }
        AdfurikunSdk.apiBaseUrl = ads.baseUrl
        // one of the ads with a point that the stand-in's gateway keeps
        val card = SlideAdModel(adId = 1_000_000_101L, adDetail = SlideAdDetailModel(clientId = 7L, landingPageUrl = "adfuri-uuid-1",
            incentive = SlideAdIncentiveModel(occur = true, pointUnit = 1)))
        val screen = FeatureHost.start(VideoRewardAdActivity::class.java,
            VideoRewardAdActivity.getAdfuriPointIntent(context, 7L, card.adDetail.landingPageUrl, card))

        // the check's answer and onStart both ask for the ad: it loads once, with no error popup
        waitFor("the ad loaded") { screen.binding.videoLoaded.takeIf { it.visibility == View.VISIBLE } }
        assertNull(screen.supportFragmentManager.findFragmentByTag("PopupDialog"))
        screen.binding.playButton.performClick()
        val playerIntent = waitFor("the player") {
            generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == AdfurikunRewardAd::class.java.name }
        }
        val player = Robolectric.buildActivity(AdfurikunRewardAd::class.java, playerIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        player.findViewById<View>(jp.tjkapp.adfurikunsdk.moviereward.R.id.fl_close_button).performClick()

        val gotPoint = waitFor("got-point screen") {
            generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == VideoRewardAdGotPointActivity::class.java.name }
        }
        assertEquals(VideoRewardAdActivity.VideoRewardScreenStatus.POINT_GIVEN, screen.screenStatus)
        assertEquals(1L, api.pointsEarned())
        val shown = FeatureHost.start(VideoRewardAdGotPointActivity::class.java, gotPoint)
        assertEquals(context.getString(R.string.video_reward_ad_title_got_point, "1"),
            shown.findViewById<TextView>(R.id.video_reward_ad_got_point_title).text.toString())
    }

    /** Sent to the background while its ad loads and brought back, the screen neither checks nor loads again: no error popup. */
    @Test
    fun aScreenRestartedWhileItsAdLoadsShowsNoErrorPopup() {
        AdfurikunSdk.apiBaseUrl = ads.baseUrl
        val card = SlideAdModel(adId = 1L, adDetail = SlideAdDetailModel(clientId = 7L, landingPageUrl = "adfuri-uuid-1"))
        val controller = Robolectric.buildActivity(VideoRewardAdActivity::class.java,
            VideoRewardAdActivity.getAdfuriPointIntent(context, 7L, card.adDetail.landingPageUrl, card)).setup()
        controller.pause().stop().restart().start().resume()

        val screen = controller.get()
        waitFor("the ad loaded") { screen.binding.videoLoaded.takeIf { it.visibility == View.VISIBLE } }
        assertNull(screen.supportFragmentManager.findFragmentByTag("PopupDialog"))
    }

    @Test
    fun aFeedAdWithoutUuidEndsInTheErrorPopup() {
        val intent = VideoRewardAdActivity.getAdfuriPointIntent(context, 7L, null, null)
        val activity = Robolectric.buildActivity(VideoRewardAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(VideoRewardAdActivity.VideoRewardScreenStatus.ERROR, activity.screenStatus)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PopupDialog"))
    }

    @Test
    fun alreadyScreenShowsTheBudgetMessageAndGoHomeFinishes() {
        val activity = Robolectric.buildActivity(VideoRewardAdAlreadyActivity::class.java,
            VideoRewardAdAlreadyActivity.budgetOver(context)).setup().get()

        assertEquals(context.getString(R.string.video_reward_ad_budget_over_error_message),
            activity.findViewById<TextView>(R.id.already_message).text.toString())
        activity.findViewById<TextView>(R.id.go_home_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun gotPointScreenNamesTheGivenPoints() {
        val activity = Robolectric.buildActivity(VideoRewardAdGotPointActivity::class.java,
            VideoRewardAdGotPointActivity.getIntentWithPointCount(context, 3)).setup().get()

        assertEquals(context.getString(R.string.video_reward_ad_title_got_point, "3"),
            activity.findViewById<TextView>(R.id.video_reward_ad_got_point_title).text.toString())
    }
}
