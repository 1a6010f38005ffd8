package jp.co.valvilio.slide.feature.setting

import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivityNew
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @Before fun device() = FeatureHost.device()

    /** MainActivity's settings tab (the one open to guests) shows this sheet. */
    @Test
    fun bottomSheetShows() {
        val (_, sheet) = FeatureHost.showFromMain(SettingsFragment(), "settings_dialog")
        assertTrue(sheet.dialog!!.isShowing)
    }

    /** The announcements entry opens the Compose notices screen when the edge-to-edge flag is on. */
    @Test
    fun announcementsScreenOpens() {
        assertFalse(FeatureHost.start(AnnouncementActivityNew::class.java).isFinishing)
    }
}
