package jp.co.valvilio.slide.feature.setting

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.composeNodes
import jp.co.valvilio.slide.testing.publishRemoteConfig
import org.junit.After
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

    @After fun defaults() { FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults) }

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

    /** Lock-screen settings: the seconds and push switches store their new value, which the lock screen and push read. */
    @Test
    fun switchesStoreTheirSetting() {
        ShadowSettings.setCanDrawOverlays(true)
        LockScreenSettingsPref(app).setLockscreen(true)
        val root = FeatureHost.start(LockScreenSettingActivity::class.java).window.decorView
        awaitText({ root }, app.getString(R.string.setting_locksceen_delay))
        // The switches in screen order: lock screen, seconds, push, quick launch.
        fun switch(index: Int) = composeNodes(root).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[index]
        switch(1).config[SemanticsActions.OnClick].action!!.invoke()
        switch(2).config[SemanticsActions.OnClick].action!!.invoke()
        FeatureHost.idle()
        val prefs = LockScreenSettingsPref(app).prefs
        assertEquals(true, prefs.getBoolean("lockscreenShowSeconds", false))
        assertEquals(false, prefs.getBoolean("activePush", true))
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

    /** Theme settings keep a stored limited theme while the remote config's period for it runs (else it falls back to Panda). */
    @Test
    fun limitedThemeStaysWithinItsPeriod() {
        val holder = publishRemoteConfig("android_limited_theme_config_map" to
            """{"vampire":{"start_date":"2020-01-01T00:00:00","end_date":"2999-12-31T23:59:59","is_enable":true}}""")
        waitFor("limited themes") { holder.remoteConfig.limitedThemeConfigMap.takeIf { it.isNotEmpty() } }
        AppPref(app).setThemeMode(ThemeType.VAMPIRE.value)
        FeatureHost.start(ThemeSettingActivity::class.java)
        assertEquals(ThemeType.VAMPIRE, ThemeType.fromValue(AppPref(app).themeMode))
    }
}
