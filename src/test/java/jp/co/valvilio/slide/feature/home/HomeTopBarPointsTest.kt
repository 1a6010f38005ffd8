package jp.co.valvilio.slide.feature.home

import android.os.Looper
import android.view.View
import java.time.Duration
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.testing.composeTexts
import jp.co.valvilio.slide.testing.online
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.auth.IdTokenServer

/** The home top bar of a logged-in point user (HomeFragment in MainActivity): the member's stored points in place of the login prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeTopBarPointsTest {
    private val app = FeatureHost.app as SlideApp
    private val idServer = IdTokenServer()

    @After
    fun tearDown() = idServer.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    @Test
    fun pointUserTopBarShowsTheStoredPoints() {
        FeatureHost.device()
        // a registered point user (ID login) with the tutorial seen
        online(app)
        val activity = PointUserLogin.mainScreen(idServer).get()
        val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
        fun onWorker(block: () -> Unit) = Thread { block() }.apply { start(); join() }
        val home = { activity.findViewById<View>(R.id.home_fragment) }
        // the member's points as the app stores the points API's answer (saved again while the app's own start-up
        // writes of the user row, which read the row before, may still land)
        val points = IchibaMemberPointsModel().apply { fixedPoint = 1000; limitedPoint = 200; temporaryPoint = 34 }
        val deadline = System.currentTimeMillis() + 15_000
        while ("1234" !in composeTexts(home())) {
            assertTrue("points never shown: ${composeTexts(home())}", System.currentTimeMillis() < deadline)
            onWorker { dao.saveMemberPoints(points) }
            idle()
        }
        // the balance and the limited points, and no login prompt
        val texts = composeTexts(home())
        assertTrue(texts.toString(), "200" in texts)
        assertFalse(app.getString(R.string.guest_login) in texts)
    }
}
