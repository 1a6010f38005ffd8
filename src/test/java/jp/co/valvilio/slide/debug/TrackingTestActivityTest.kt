package jp.co.valvilio.slide.debug

import android.app.Activity
import android.os.Looper
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast
import servers.api.ApiStandInServer
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TrackingTestActivityTest {
    private val server = ApiStandInServer()
    private val app get() = ApplicationProvider.getApplicationContext<SlideApp>()

    @After fun stop() = server.close()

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
        val screen = DebugMenu.open(Action.TRACKING, TrackingTestActivity::class.java).get()
        screen.findViewById<EditText>(R.id.txt_id).setText("42")
        screen.findViewById<android.view.View>(R.id.btn_couponClick).performClick()
        assertEquals("Coupons Logging Success", toast(screen))
    }

    /** An id that is no number is reported as a failed log (no request is built). */
    @Test
    fun nonNumericIdIsReportedAsAFailedLog() {
        val screen = DebugMenu.open(Action.TRACKING, TrackingTestActivity::class.java).get()
        screen.findViewById<EditText>(R.id.txt_id).setText("abc")
        screen.findViewById<android.view.View>(R.id.btn_couponClick).performClick()
        assertEquals("Logging Failed", ShadowToast.getTextOfLatestToast())
    }
}
