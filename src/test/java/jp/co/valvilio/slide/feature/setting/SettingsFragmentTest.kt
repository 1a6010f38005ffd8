package jp.co.valvilio.slide.feature.setting

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @Before fun device() = FeatureHost.device()

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        idServer.close(); api.close()
    }

    /** MainActivity's settings tab (the one open to guests) shows this sheet. */
    @Test
    fun bottomSheetShows() {
        val (_, sheet) = FeatureHost.showFromMain(SettingsFragment(), "settings_dialog")
        assertTrue(sheet.dialog!!.isShowing)
    }

    /** The announcements entry opens the Compose notices screen when the remote config's edge-to-edge flag is on. */
    @Test
    fun announcementsScreenOpens() {
        val app = FeatureHost.app as SlideApp
        PointUserLogin.logIn(idServer, api)
        val holder = publishRemoteConfig("android_edge_to_edge_ui_config" to """{"announcements":true}""")
        waitFor("edge-to-edge config") { holder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements]?.takeIf { it } }
        val (_, sheet) = FeatureHost.showFromMain(SettingsFragment(), "settings_dialog")
        waitFor("point user") { sheet.mUserLiveMonitor.isPointUserActive().takeIf { it } }
        val label = app.getString(R.string.drawer_announcement)
        awaitText({ sheet.requireView() }, label)
        shadowOf(app).clearNextStartedActivities()
        clickText(sheet.requireView(), label)
        FeatureHost.idle()
        // the main screen may start its own screens (the overlay tutorial) meanwhile: the tap's screen is among those started
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue("started: $started", AnnouncementActivityNew::class.java.name in started)
    }
}
