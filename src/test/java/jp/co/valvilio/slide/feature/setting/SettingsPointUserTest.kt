package jp.co.valvilio.slide.feature.setting

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementActivity
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.scrollListsDown
import jp.co.valvilio.slide.testing.publishRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import r10.one.auth.MediationRequiredError
import r10.one.auth.SessionRequest
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/** The settings sheet for a logged-in point user: the rows behind the login gate open their screens, and logout logs the user out. */
@RunWith(RobolectricTestRunner::class)
class SettingsPointUserTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        idServer.close(); api.close()
    }

    private fun tap(sheet: SettingsFragment, label: Int): Intent? {
        awaitText({ sheet.requireView() }, app.getString(label))
        shadowOf(app).clearNextStartedActivities()
        clickText(sheet.requireView(), app.getString(label))
        FeatureHost.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun pointUserRowsOpenTheirScreensAndLogoutLogsOut() {
        FeatureHost.device()
        val client = PointUserLogin.logIn(idServer, api)
        // remote config lets the user log out from the sheet
        val holder = publishRemoteConfig("android_app_config" to """{"enableLogout":true}""")
        waitFor("app config") { holder.remoteConfig.appConfigs.enableLogout.takeIf { it } }
        val (main, sheet) = FeatureHost.showFromMain(SettingsFragment(), "settings_dialog")
        waitFor("point user") { sheet.mUserLiveMonitor.isPointUserActive().takeIf { it } }
        shadowOf(app).clearNextStartedActivities()

        assertEquals(LockScreenSettingActivity::class.java.name, tap(sheet, R.string.drawer_customize)!!.component!!.className)
        assertEquals(ThemeSettingActivity::class.java.name, tap(sheet, R.string.drawer_design_setting)!!.component!!.className)
        // the announcements flag is off by default: the older notices screen
        assertEquals(AnnouncementActivity::class.java.name, tap(sheet, R.string.drawer_announcement)!!.component!!.className)
        tap(sheet, R.string.drawer_other)
        scrollListsDown(sheet.requireView())
        tap(sheet, R.string.privacy_management_title)!!.let {
            assertEquals(PrivacyManagementActivity::class.java.name, it.component!!.className)
            assertTrue(it.hasExtra(SettingsFragment.EXTRA_PRIVACY_AGREED))
        }

        // logout asks first; its positive button logs the user out and closes the sheet
        assertEquals(null, tap(sheet, R.string.logout_dialog_positive))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.logout_dialog), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("logged out") { app.idSdkHelper.loginStatus.replayCache.lastOrNull()?.takeIf { !it } }
        waitFor("point-user flag off") { UserPref(app).isPointUser.takeIf { !it } }
        waitFor("sheet closed") { if (main.supportFragmentManager.findFragmentByTag("settings_dialog") == null) true else null }
        waitFor("guest") { sheet.mUserLiveMonitor.isPointUserActive().takeIf { !it } }
        // the stored ID session is gone: a new session needs a login again
        assertTrue(runCatching { runBlocking { client.prepareSession(SessionRequest(scope = setOf("openid"))) } }.exceptionOrNull() is MediationRequiredError)
    }
}
