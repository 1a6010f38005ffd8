package jp.co.valvilio.slide.feature.luckycoin

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.publishRemoteConfig
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRewardAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer
import servers.mediation.AdfurikunAdServer
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LuckyCoinVideoGuidanceTest {
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()
    private val ads = AdfurikunAdServer(mapOf("app-lucky" to listOf("9998"))).start()

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        idServer.close(); api.close(); ads.stop()
    }

    /** The sheet's video button opens the guidance screen, which loads its rewarded ad and tells until when it counts. */
    @Test
    fun videoButtonOpensTheGuidanceWithItsRewardedAd() {
        FeatureHost.device()
        online(FeatureHost.app)
        LuckyCoinTutorialHelper.markTutorialShown(null)
        val (main, sheet) = FeatureHost.showFromMain(LuckyCoinFragment(), "lucky_coin_dialog")
        shadowOf(FeatureHost.app).clearNextStartedActivities()
        sheet.requireView().findViewById<android.view.View>(R.id.btn_play).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LuckyCoinVideoGuidanceActivity::class.java.name, intent.component!!.className)

        val guidance = FeatureHost.start(LuckyCoinVideoGuidanceActivity::class.java, intent)
        assertFalse(guidance.isFinishing)
        assertNotNull(guidance.rewardedVideoAd)
        val today = SimpleDateFormat("yyyy/MM/dd").format(Date())
        assertEquals(guidance.getString(R.string.lucky_coin_video_guidance_time_notice, "$today 23:55"),
            guidance.findViewById<TextView>(R.id.timeNotice).text.toString())
    }

    /** A point user watches the guidance screen's video (the in-house placeholder) to its end: the API adds the coin, the got-coin screen tells it. */
    @Test
    fun aWatchedVideoAddsTheCoin() {
        FeatureHost.device()
        online(FeatureHost.app)
        LuckyCoinTutorialHelper.markTutorialShown(null)
        PointUserLogin.logIn(idServer, api, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_VIDEO, SlideConfig.Version.DEFAULT))
        // the screen's Adfurikun app id, as the remote config hands it out
        val holder = publishRemoteConfig("android_adfurikun_config" to """{"luckyCoinScreen":"app-lucky"}""")
        waitFor("Adfurikun config") { holder.remoteConfig.adfurikunConfig.luckyCoinScreen.takeIf { it.isNotEmpty() } }
        AdfurikunSdk.apiBaseUrl = ads.baseUrl
        val guidance = FeatureHost.start(LuckyCoinVideoGuidanceActivity::class.java)
        // onStart asks for the ad again while its first load runs: one answer, no error popup
        waitFor("the ad prepared") { guidance.isAdPrepared.takeIf { it } }
        assertNull(guidance.supportFragmentManager.findFragmentByTag("PopupDialog"))
        assertEquals(guidance.getString(R.string.tooltip_lucky_coin_home_get),
            (guidance.findViewById<android.view.ViewGroup>(R.id.btn_play).getChildAt(0) as TextView).text.toString())
        guidance.findViewById<View>(R.id.btn_play).performClick()

        val playerIntent = waitFor("the player") {
            generateSequence { shadowOf(guidance).nextStartedActivity }.firstOrNull { it.component?.className == AdfurikunRewardAd::class.java.name }
        }
        val player = Robolectric.buildActivity(AdfurikunRewardAd::class.java, playerIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        player.findViewById<View>(jp.tjkapp.adfurikunsdk.moviereward.R.id.fl_close_button).performClick()

        val gotCoin = waitFor("got-coin screen") {
            generateSequence { shadowOf(guidance).nextStartedActivity }.firstOrNull { it.component?.className == LuckyCoinGotCoinActivity::class.java.name }
        }
        assertEquals(1, gotCoin.getIntExtra("EXTRA_COINS", -1))
        assertEquals(4, gotCoin.getIntExtra("COINS_REMAINING", -1))
        assertEquals(1, guidance.luckyCoinPref.totalCoins)
        assertEquals(true, guidance.isFinishing)
    }
}
