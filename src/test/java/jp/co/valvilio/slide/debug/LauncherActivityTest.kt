package jp.co.valvilio.slide.debug

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.sdtd.mock.ui.MockFragment
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.LauncherActivity.Action
import jp.co.valvilio.slide.debug.debugapp.adjust.AdjustDebugActivity
import jp.co.valvilio.slide.debug.debugapp.idsdk.IdSdkTestActivity
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugActivity
import jp.co.valvilio.slide.debug.debugapp.shorts.DebugShortsActivity
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorTrackingEventLogActivity
import jp.co.valvilio.slide.debug.seepointget.SeePointGetActivity
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    companion object {
        /** A device has an AndroidKeyStore, which the ID SDK's client wraps its keys with. */
        @JvmStatic @BeforeClass fun keyStore() = r10.one.auth.FakeAndroidKeyStoreSpi.install()
    }

    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()

    private fun rows(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView

    private fun tap(activity: LauncherActivity, action: Action) {
        val list = rows(activity)
        list.performItemClick(list.adapter.getView(action.ordinal, null, list), action.ordinal, action.ordinal.toLong())
        ShadowLooper.idleMainLooper()
    }

    /** The menu lists every action by name; each screen action starts its screen, which then runs from that intent. */
    @Test
    fun menuRowsOpenTheirScreens() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = rows(launcher)
        assertEquals(Action.values().size, list.adapter.count)
        assertEquals("MOCK", (list.adapter.getView(0, null, list) as TextView).text.toString())

        tap(launcher, Action.MOCK)
        assertTrue(launcher.supportFragmentManager.findFragmentByTag("mock") is MockFragment)

        val screens = linkedMapOf(
            Action.SDK to SdkActivity::class.java,
            Action.FAST_PASS to FastPassActivity::class.java,
            Action.SEARCH_DEBUG to SearchDebugActivity::class.java,
            Action.GENERIC_BEHAVIOR_TRACKING_EVENT_LOG to GenericBehaviorTrackingEventLogActivity::class.java,
            Action.EDIT_USER_PREFS to EditUserPrefsActivity::class.java,
            Action.POINT_GET_TOAST to SeePointGetActivity::class.java,
        )
        for ((action, screen) in screens) {
            tap(launcher, action)
            val started = shadowOf(app).nextStartedActivity
            assertEquals(action.name, screen.name, started?.component?.className)
            assertRuns(started)
        }
    }

    /** The Adjust, ID SDK and shorts debug screens are opened by name (the manifest), as no menu row names them. */
    @Test
    fun debugAppScreensOpen() {
        for (screen in listOf(AdjustDebugActivity::class.java, IdSdkTestActivity::class.java, DebugShortsActivity::class.java)) {
            assertRuns(Intent(app, screen))
        }
    }

    private fun assertRuns(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val activity: Activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(intent.component!!.className, activity.isFinishing)
        assertTrue(intent.component!!.className, activity.findViewById<ViewGroup>(android.R.id.content).childCount > 0)
    }
}
