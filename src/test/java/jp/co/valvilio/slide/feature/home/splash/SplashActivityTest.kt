package jp.co.valvilio.slide.feature.home.splash

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.testing.online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/** The post-tutorial point splash as the app starts it (SlideApp from the manifest, Hilt graph). */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        /** SlideApp's start builds the ID SDK client, which wraps its keys with the device's AndroidKeyStore. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()

        /** The host's MediaPlayer.create prepares only a sound it was given media info for; the list gets each player made. */
        private fun knownSound(res: Int) = mutableListOf<ShadowMediaPlayer>().also { players ->
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${FeatureHost.app.packageName}/$res"),
                ShadowMediaPlayer.MediaInfo())
            ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        }
    }

    @Test
    fun introPlaysAndCloseDoesNothingBeforeItEnds() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lottie_explain_sps).visibility)
        activity.findViewById<View>(R.id.close_button).performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aDestroyedSplashNoLongerHearsRingerChanges() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        controller.pause().stop().destroy()

        val receivers = shadowOf(FeatureHost.app).registeredReceivers.map { it.broadcastReceiver }
        assertTrue("$receivers", receivers.none { it is RingerReceiver })
    }

    @Test
    fun aDestroyedSplashReleasesItsPlayer() {
        val players = knownSound(R.raw.onboarding_video_sound)
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()

        assertEquals(listOf(ShadowMediaPlayer.State.END), players.map { it.state })
    }

    @Test
    fun afterASuccessfulEngagementThePointScreenShows() {
        IdTokenServer().use { idServer -> ApiStandInServer().use { api ->
            FeatureHost.device()
            online(FeatureHost.app, wifi = true)
            // a point user; the tutorial's engagement goes to the member's point log
            PointUserLogin.logIn(idServer, api, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOGGING_ADS_LIST))
            val monitor = singleton<UserLiveMonitor>(FeatureHost.app as SlideApp, "userLiveMonitorProvider")
            waitFor("active point user") { monitor.isPointUserActive().takeIf { it } }

            val players = knownSound(R.raw.point_sound_150)
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val splash = controller.get()
            // the intro (a Lottie animation) plays to its end: the host's frames don't drive Lottie's animator, so the
            // test ends it as its last frame would, once the animation is loaded
            val intro = splash.findViewById<LottieAnimationView>(R.id.lottie_explain_sps)
            waitFor("the intro") { intro.composition }
            (intro.drawable as LottieDrawable).endAnimation()
            // then the engagement is asked and its success shows the points
            val toast = waitFor("the point screen") { ShadowToast.getLatestToast() }
            assertEquals(FeatureHost.app.resources.getQuantityString(R.plurals.points_awarded, 1, 1),
                toast.view.findViewById<TextView>(R.id.text).text.toString())
            // leaving the splash releases the point sound's player too
            controller.pause().stop().destroy()
            assertEquals(listOf(ShadowMediaPlayer.State.END),
                players.filter { it.sourceResId == R.raw.point_sound_150 }.map { it.state })
        } }
    }
}
