package jp.co.valvilio.slide.service.tracking

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.feature.home.ui.Nav
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** A footer tap on the main screen as the graph's ClickTrackingService records it: the click event goes to analytics. */
@RunWith(RobolectricTestRunner::class)
class ClickTrackingTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val idServer = servers.auth.IdTokenServer()

    @org.junit.After
    fun tearDown() = idServer.close()

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun thePointHistoryTabIsTrackedAsAFooterClick() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        ShadowChoreographer.setPaused(true)
        // a registered point user (logged in with the ID SDK) with the tutorial seen
        jp.co.valvilio.slide.testing.logInWithId(app, idServer)
        jp.co.valvilio.slide.testing.online(app)
        TutorialHelper(PreferenceManager.getDefaultSharedPreferences(app)).run { setTutorialV2Seen(true); setTutorialV2Step2Seen(true) }
        UserPref(app).setIsPointUser(true)
        Thread {
            // the database seeds its account row off the main thread after creation: saved once it is there
            val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
            val end = System.currentTimeMillis() + 10_000
            while (runCatching { dao.saveAccountStatus(SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 }) }
                    .isFailure && System.currentTimeMillis() < end) Thread.sleep(50)
        }.apply { start(); join() }
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true))
            .setup().get()
        await("active point user") { activity.mUserLiveMonitor.isPointUserActive() }

        activity.navigateTo(Nav.POINT_HISTORY)

        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(PointHistoryActivity::class.java.name, started.last())
        val clicks = { ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }.filter { it.startsWith("event footer_point_history_click ") } }
        await("the click event") { clicks().isNotEmpty() }
        assertTrue(clicks().single().contains("screen=BOTTOM_NAVIGATION"))
    }
}
