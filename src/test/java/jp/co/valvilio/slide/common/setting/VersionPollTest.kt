package jp.co.valvilio.slide.common.setting

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import java.io.File
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.service.maintenance.MaintenanceServiceImpl
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.testing.collectorQueue
import java.time.Duration
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import servers.appcore.StaticFileServer

/**
 * The force-update poll: MaintenanceService reads the version file through SettingServiceNetwork
 * (screen.app.example, the static-file stand-in) and sets the app's force-update flag from it; a
 * failed fetch reports nothing and clears the flag. MainActivity runs the poll on each start.
 */
@RunWith(RobolectricTestRunner::class)
class VersionPollTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val server by lazy<StaticFileServer> { StaticFileServer(folder.root) }
    private val forceUpdate get() =
        app.getSharedPreferences("jp.co.valvilio.slide.app_state", Context.MODE_PRIVATE).getBoolean("forceUpdateMode", false)

    private fun poll(): VersionModel? {
        // Joined as DaggerSlideApp_HiltComponents_SingletonC joins them (case 70), the version file's
        // host mapped to the stand-in.
        val service = MaintenanceServiceImpl(app.mMockService, AppPref(app), SettingServiceNetwork(collectorQueue(app, server.port)), false)
            .apply { appConfigHolder = app.appConfigHolder }
        var model: VersionModel? = null
        val job: Job = service.checkAppVersion { model = it }!!
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(job.isCompleted)
        return model
    }

    private fun requireVersion250() {
        File(folder.root, "static/android").mkdirs()
        File(folder.root, "static/android/version_v2.json").writeText(
            """{"requiredVersion":250,"requiredVersionString":"2.5.0","latestVersion":250,"latestVersionString":"2.5.0","message":"Please update"}"""
        )
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun requiredVersionAboveTheAppsForcesAnUpdate() {
        requireVersion250()
        val model = poll()
        assertEquals("2.5.0", model!!.requiredVersionString)
        assertTrue(forceUpdate)
        assertEquals(listOf("/static/android/version_v2.json"), server.requested)
    }

    @Test
    fun missingVersionFileReportsNothingAndClearsTheFlag() {
        app.getSharedPreferences("jp.co.valvilio.slide.app_state", Context.MODE_PRIVATE).edit().putBoolean("forceUpdateMode", true).commit()
        assertNull(poll())
        assertFalse(forceUpdate)
    }

    @Test
    fun theMainScreenPollsOnStart() {
        requireVersion250()
        // the version file's fixed hosts, mapped to the stand-in (test only)
        CdnHostMapping.install(server.port)
        CdnHostMapping.hosts += listOf("screen.app.example", "stg-screen.app.example")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (!forceUpdate && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(forceUpdate)
        assertTrue(server.requested.contains("/static/android/version_v2.json"))
    }
}
