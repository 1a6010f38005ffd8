package jp.co.valvilio.slide

import android.content.ContentProvider
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus
import jp.co.valvilio.slide.common.user.data.UserLiveMonitor
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.database.database.AppDataDatabase
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.testing.logInWithId
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import servers.auth.IdTokenServer
import servers.push.PnpServer

/**
 * MainActivity's push registration (PnpRegister.kt) for a logged-in point user: the ID session's PNP exchange
 * token authenticates the member with the push API (a stand-in PNP server that the push SDK's ApicDomain
 * meta-data points at).
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPnpRegisterTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val pnp = PnpServer()
    private val idServer = IdTokenServer()

    @After
    fun tearDown() {
        pnp.close()
        idServer.close()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aLoggedInPointUserAuthenticatesWithThePushApiOnStart() {
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // the push SDK as its init provider starts it, with the API domain of the stand-in
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("com.valvilio.tech.mobile.push.ApicDomain", pnp.url)
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("com.valvilio.tech.mobile.push.PushInitContentProvider") as Class<ContentProvider>)
        logInWithId(app, idServer)
        // a registered point user with the tutorial seen
        TutorialHelper(PreferenceManager.getDefaultSharedPreferences(app)).run { setTutorialV2Seen(true); setTutorialV2Step2Seen(true) }
        UserPref(app).setIsPointUser(true)
        Thread {
            // the database seeds its account row off the main thread after creation: saved once it is there
            val dao = AppDataDatabase.getDatabaseInBackgroundThread(app).appDataDao
            val end = System.currentTimeMillis() + 10_000
            while (runCatching { dao.saveAccountStatus(SlideUserAccountStatusDataModel().apply { userStatus = UserStatus.REGISTERED; accountStatus = 1 }) }
                    .isFailure && System.currentTimeMillis() < end) Thread.sleep(50)
        }.apply { start(); join() }
        val monitor = singleton<UserLiveMonitor>(app, "userLiveMonitorProvider")
        await("active point user") { monitor.isPointUserActive() }

        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skip_splash", true)).setup()

        await("member token") { pnp.subjects.isNotEmpty() }
        val subject = pnp.subjects.single()
        assertTrue(subject, subject.startsWith("member:") && subject.length > "member:".length)
    }
}
