package jp.co.valvilio.slide.common.setting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.service.maintenance.MaintenanceServiceImpl
import jp.co.valvilio.slide.testing.collectorQueue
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import servers.appcore.StaticFileServer

/**
 * The force-update poll: MaintenanceService reads the version file through SettingServiceNetwork
 * (screen.app.example, the static-file stand-in) and sets the app's force-update flag from it; a
 * failed fetch reports nothing and clears the flag.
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

    @After
    fun tearDown() = server.close()

    @Test
    fun requiredVersionAboveTheAppsForcesAnUpdate() {
        File(folder.root, "static/android").mkdirs()
        File(folder.root, "static/android/version_v2.json").writeText(
            """{"requiredVersion":250,"requiredVersionString":"2.5.0","latestVersion":250,"latestVersionString":"2.5.0","message":"Please update"}"""
        )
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
}
