package jp.co.valvilio.slide.service.tracking

import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.home.ui.Nav
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A footer tap on the main screen as the graph's ClickTrackingService records it: the click event goes to analytics. */
@RunWith(RobolectricTestRunner::class)
class ClickTrackingTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val idServer = servers.auth.IdTokenServer()

    @org.junit.After
    fun tearDown() = idServer.close()

    @Test
    fun thePointHistoryTabIsTrackedAsAFooterClick() {
        FeatureHost.device()
        // a registered point user (logged in with the ID SDK) with the tutorial seen
        jp.co.valvilio.slide.testing.online(app)
        val activity = PointUserLogin.mainScreen(idServer).get()

        activity.navigateTo(Nav.POINT_HISTORY)

        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(PointHistoryActivity::class.java.name, started.last())
        val clicks = { ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("event footer_point_history_click ") } }
        waitFor("the click event") { clicks().takeIf { it.isNotEmpty() } }
        assertTrue(clicks().single().contains("screen=BOTTOM_NAVIGATION"))
    }
}
