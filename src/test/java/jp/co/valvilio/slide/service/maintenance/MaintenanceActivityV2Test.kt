package jp.co.valvilio.slide.service.maintenance

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import org.robolectric.shadows.ShadowChoreographer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The maintenance screen over the server status in remote config: once maintenance is over it hands
 * the user to the main screen; while in maintenance it shows the status's title and message, its
 * button opens the announcement, and a later status from the maintenance check redraws it in place.
 * The check MainActivity runs on start hands a status in maintenance to the login screen's listener.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceActivityV2Test {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    /** Remote config's server status, published by the app's own refresh (AppConfigHolder.refreshAsync). */
    private fun serverStatus(json: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("server_status" to json))
        var refreshed = false
        app.appConfigHolder.refreshAsync(0L) { refreshed = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!refreshed && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(refreshed)
    }

    @Test
    fun maintenanceOverOpensTheMainScreen() {
        serverStatus("""{"maintenance":false}""")
        val intent = MaintenanceActivityV2.getMaintenanceActivityV2Intent(app, app.appConfigHolder.remoteConfig.maintenanceStatus)
        val screen = Robolectric.buildActivity(MaintenanceActivityV2::class.java, intent).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun forceUpdateStaysWhileNoMaintenanceRuns() {
        serverStatus("""{"maintenance":false}""")
        val intent = MaintenanceActivityV2.getForceUpdateIntent(app, VersionModel(), "https://play.google.com/store/apps/details?id=${app.packageName}")
        val screen = Robolectric.buildActivity(MaintenanceActivityV2::class.java, intent).setup().get()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun inMaintenanceShowsTheStatusAndFollowsItsUpdates() {
        serverStatus("""{"maintenance":true,"title":"Maintenance","message":"Back at 12:00","announcementUrl":"https://www.example.com/news"}""")
        val intent = MaintenanceActivityV2.getMaintenanceActivityV2Intent(app, app.appConfigHolder.remoteConfig.maintenanceStatus)
        val screen = Robolectric.buildActivity(MaintenanceActivityV2::class.java, intent).setup().get()
        val message = screen.findViewById<TextView>(R.id.message_amv2)
        assertFalse(screen.isFinishing)
        assertEquals("Maintenance", screen.findViewById<TextView>(R.id.title_amv2).text.toString())
        assertEquals("Back at 12:00", message.text.toString())

        screen.findViewById<android.view.View>(R.id.button_amv2).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/news", opened.dataString)

        serverStatus("""{"maintenance":true,"message":"Back at 13:00"}""")
        screen.maintenanceService.checkMaintenance(null)
        val deadline = System.currentTimeMillis() + 10_000
        while (message.text.toString() != "Back at 13:00" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("Back at 13:00", message.text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun maintenanceFoundOnTheMainScreensStartMovesTheLoginScreenOn() {
        serverStatus("""{"maintenance":true,"message":"Back at 12:00"}""")
        ShadowChoreographer.setPaused(true)
        val login = Robolectric.buildActivity(LoginActivityV3::class.java).setup().get()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (!login.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(login.isFinishing)
    }
}
