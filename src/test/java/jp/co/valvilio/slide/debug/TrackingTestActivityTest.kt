package jp.co.valvilio.slide.debug

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.LauncherActivity.Action
import jp.co.valvilio.slide.testing.CdnHostMapping
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import servers.api.ApiStandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TrackingTestActivityTest {
    private val server = ApiStandInServer()
    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()

    @After fun stop() = server.close()

    /** The debug menu's TRACKING row opens the screen, as the menu starts it. */
    private fun openFromMenu(): TrackingTestActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val list = launcher.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        val row = Action.TRACKING.ordinal
        list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TrackingTestActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(TrackingTestActivity::class.java, started).setup().get()
    }

    /** Waits (main looper run, with a deadline) for the next toast the screen shows. */
    private fun toast(activity: Activity): String? {
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    /** A coupon click log goes through the graph's LoggingService and queue to the logging host. */
    @Test
    fun couponClickLogReachesTheCollector() {
        CdnHostMapping.hosts += URL(SlideConfig.getSlideTrackingAPICloud()).host
        CdnHostMapping.install(server.port())
        val screen = openFromMenu()
        screen.findViewById<EditText>(R.id.txt_id).setText("42")
        screen.findViewById<android.view.View>(R.id.btn_couponClick).performClick()
        assertEquals("Coupons Logging Success", toast(screen))
    }

    /** An id that is no number is reported as a failed log (no request is built). */
    @Test
    fun nonNumericIdIsReportedAsAFailedLog() {
        val screen = openFromMenu()
        screen.findViewById<EditText>(R.id.txt_id).setText("abc")
        screen.findViewById<android.view.View>(R.id.btn_couponClick).performClick()
        assertEquals("Logging Failed", ShadowToast.getTextOfLatestToast())
    }
}
