package jp.co.valvilio.slide.feature.setting

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSettings

/** The screens the settings sheet opens for a point user, each doing its one job. */
@RunWith(RobolectricTestRunner::class)
class SettingScreensTest {
    private val app get() = FeatureHost.app

    @Before fun device() = FeatureHost.device()

    /** Lock-screen settings with the lock screen on: the delay selector stores the chosen delay. */
    @Test
    fun delaySelectorStoresTheDelay() {
        ShadowSettings.setCanDrawOverlays(true)
        LockScreenSettingsPref(app).setLockscreen(true)
        val screen = FeatureHost.start(LockScreenSettingActivity::class.java)
        val root = screen.window.decorView
        awaitText({ root }, app.getString(R.string.setting_locksceen_delay))
        clickText(root, app.getString(R.string.setting_delay_15))
        FeatureHost.idle()
        assertEquals(15 * 60_000L, LockScreenSettingsPref(app).delayTime)
    }

    /** Theme settings: a tapped theme card becomes the app's theme. */
    @Test
    fun tappedThemeIsStored() {
        val screen = FeatureHost.start(ThemeSettingActivity::class.java)
        awaitText({ screen.window.decorView }, "ダークカラー")
        clickText(screen.window.decorView, "ダークカラー")
        FeatureHost.idle()
        assertEquals(ThemeType.DARK, ThemeType.fromValue(AppPref(app).themeMode))
    }
}
