package jp.co.valvilio.slide.debug

import android.app.Activity
import android.view.ViewGroup
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.debug.LauncherActivity.Action
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The debug menu (LauncherActivity) as a tester uses it. */
object DebugMenu {
    /** Taps [action]'s row and starts [screen] from the intent the menu started. */
    fun <T : Activity> open(action: Action, screen: Class<T>): ActivityController<T> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val row = action.ordinal
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        ShadowLooper.idleMainLooper()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(screen.name, started.component!!.className)
        return Robolectric.buildActivity(screen, started).setup()
    }
}
