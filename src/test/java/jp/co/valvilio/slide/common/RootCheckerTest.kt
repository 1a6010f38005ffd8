package jp.co.valvilio.slide.common

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.user.data.UserPref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * The root/integrity check as SlideApp holds it: with the integrity keys in remote config, a forced
 * check asks Play Integrity; with no Play Store that answers with an error, which is logged as an
 * "api" rootCheck_error, and the device is not marked rooted. A rooted result switches the user to
 * guest through the user layer's logout, which keeps the app's own settings.
 */
@RunWith(RobolectricTestRunner::class)
class RootCheckerTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun apiErrorLogged() = ShadowLog.getLogs().any { it.msg.contains("rootCheck_error") && it.msg.contains("api") }

    @Test
    fun playIntegrityErrorTakesTheErrorPath() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("android_app_config" to """{"integrityApiConfigs":{"enabled":true,"checkRate":1.0,"decryptionKey":"a2V5","verificationKey":"a2V5"}}""")
        )
        val deadline = System.currentTimeMillis() + 15_000
        while (!apiErrorLogged() && System.currentTimeMillis() < deadline) {
            // A check already running (SlideApp's own at start) makes this call return at once.
            app.rootChecker.check(true)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(apiErrorLogged())
        assertFalse(app.rootChecker.isRootedDevice())
    }

    @Test
    fun switchToGuestLogsTheUserOutAndKeepsTheAppSettings() {
        UserPref(app).apply { setIsPointUser(true); setName("Taro") }
        LockScreenSettingsPref(app).setLockscreen(true)
        runBlocking { withTimeout(20_000) { app.rootChecker.switchToGuest() } }
        ShadowLooper.idleMainLooper()
        assertFalse(ShadowLog.getLogs().any { it.msg.contains("rootCheck_error") && it.msg.contains("logout") })
        assertFalse(UserPref(app).isPointUser)
        assertTrue(UserPref(app).name.isNullOrEmpty())
        assertTrue(LockScreenSettingsPref(app).isLockscreenActive)
    }
}
