package jp.co.valvilio.slide.feature.setting

import android.content.Intent
import androidx.preference.PreferenceManager
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.config.EdgeToEdgeConfigKey
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementActivity
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.scrollListsDown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings sheet's rows: each opens what SettingsFragment.onSettingsItemSelected opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsPointUserItemsTest {
    private val app get() = FeatureHost.app

    @Before fun device() = FeatureHost.device()

    private fun tap(sheet: SettingsFragment, label: Int): Intent? {
        awaitText({ sheet.requireView() }, app.getString(label))
        clickText(sheet.requireView(), app.getString(label))
        FeatureHost.idle()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun pointUserRowsOpenTheirScreens() {
        TutorialHelper(PreferenceManager.getDefaultSharedPreferences(app)).run { setTutorialV2Seen(true); setTutorialV2Step2Seen(true) }
        val main = FeatureHost.start(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true))
        // a registered point user as the app stores one after login (once the start's own user checks have run)
        UserPref(app).setIsPointUser(true)
        Thread {
            AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao.saveAccountStatus(
                SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 })
        }.apply { start(); join() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!main.mUserLiveMonitor.isPointUserActive()) {
            assertTrue("the stored point user never became active", System.currentTimeMillis() < deadline)
            Thread.sleep(20); FeatureHost.idle()
        }
        val sheet = SettingsFragment().also { it.show(main.supportFragmentManager, "settings_dialog") }
        FeatureHost.idle()
        shadowOf(app).clearNextStartedActivities()

        assertEquals(LockScreenSettingActivity::class.java.name, tap(sheet, R.string.drawer_customize)!!.component!!.className)
        assertEquals(ThemeSettingActivity::class.java.name, tap(sheet, R.string.drawer_design_setting)!!.component!!.className)
        val notices = if (sheet.appConfigHolder.edgeToEdgeConfig[EdgeToEdgeConfigKey.Announcements] == true)
            AnnouncementActivityNew::class.java else AnnouncementActivity::class.java
        assertEquals(notices.name, tap(sheet, R.string.drawer_announcement)!!.component!!.className)
        tap(sheet, R.string.drawer_other)
        scrollListsDown(sheet.requireView())
        tap(sheet, R.string.privacy_management_title)!!.let {
            assertEquals(PrivacyManagementActivity::class.java.name, it.component!!.className)
            assertTrue(it.hasExtra(SettingsFragment.EXTRA_PRIVACY_AGREED))
        }
    }
}
