package jp.co.valvilio.slide.service.tracking

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.valvilio.tech.mobile.analytics.AnalyticsInitContentProvider
import java.net.CookieHandler
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.analytics.RatCollectorServer

/**
 * The app's screen-change tracking (the graph's ScreenTransitionTrackingService) sends its RatTracker event
 * through the analytics SDK, started from the manifest's provider, to the stand-in RAT collector.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTransitionRatTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val collector = RatCollectorServer()

    @After
    fun stop() = collector.close()

    @Test
    fun aTransitionBetweenTwoScreensIsAScreenChangeEvent() {
        CookieHandler.setDefault(null)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
            .metaData.putString("com.valvilio.tech.mobile.analytics.RATEndpoint", collector.url)
        Robolectric.setupContentProvider(AnalyticsInitContentProvider::class.java)
        val tracking = singleton<ScreenTransitionTrackingService>(app, "screenTransitionTrackingServiceProvider")

        // the first screen becomes the transition's source (kept in the service, read here once it is set)
        tracking.trackFragmentTransition(Fragment())
        val source = ScreenTransitionTrackingServiceImpl::class.java.getDeclaredField("source").apply { isAccessible = true }
        val deadline = System.currentTimeMillis() + 20_000
        while (source.get(tracking) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        tracking.trackFragmentTransition(DialogFragment())

        var event: JSONObject? = null
        while (event == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            event = collector.events.firstOrNull { it.optString("etype") == "screenChange" }
            Thread.sleep(100)
        }
        assertNotNull(event)
        assertEquals("Frag_to_DialogFrag", event!!.getString("screenTransition"))
    }
}
