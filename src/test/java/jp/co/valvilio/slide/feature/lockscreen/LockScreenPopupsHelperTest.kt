package jp.co.valvilio.slide.feature.lockscreen

import android.os.Looper
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Turning the lock screen on from the home screen: it opens only with the overlay permission, else the permission popup shows. */
@RunWith(RobolectricTestRunner::class)
class LockScreenPopupsHelperTest {
    private val controller = Robolectric.buildActivity(TransparentLockscreenExplainActivity::class.java).create()
    private val host = controller.get()
    /** Built during the host's setup (a Hilt screen, as the home screen is), as the home screen injects it. */
    private val helper = LockScreenPopupsHelper(host).also { controller.start().resume() }

    @Test
    fun withOverlayPermissionTheLockScreenOpens() {
        ShadowSettings.setCanDrawOverlays(true)
        assertFalse(helper.handleLockScreenState(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LockScreenKotlinActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        assertTrue(LockScreenSettingsPref(host).startTime > 0)
    }

    @Test
    fun withoutOverlayPermissionThePermissionPopupShowsInstead() {
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(helper.handleLockScreenState(true))
        assertFalse(generateSequence { shadowOf(host).nextStartedActivity }.any { it.component?.className == LockScreenKotlinActivity::class.java.name })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.fragments.any { it is PopupDialog })
    }
}
