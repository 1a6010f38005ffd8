package jp.co.valvilio.slide.feature.onboarding.omni

import android.content.Intent
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.testing.online
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import r10.one.auth.Client
import r10.one.auth.Session
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.auth.IdTokenServer
import java.lang.reflect.Proxy

/**
 * The ID login as LoginActivityV3 runs it: IdSdkHelper.login opens the ID page (the stand-in token server),
 * the page's result comes back to the login screen as a new intent, and IdSdkHelper.onNewIntent completes
 * the session (the ID token's user) and reports the login.
 */
@RunWith(RobolectricTestRunner::class)
class IdSdkHelperLoginTest {
    private val app = FeatureHost.app
    private val server = IdTokenServer()

    @After
    fun tearDown() = server.close()

    private fun nextStarted(cls: Class<*>): Intent = waitFor(cls.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    @Test
    fun idPageLoginCompletesTheSession() {
        FeatureHost.device()
        online(app)
        PointUserLogin.installBrowser()
        val helper = (app as SlideApp).idSdkHelper
        PointUserLogin.pointIdClientAt(server)

        val login = Robolectric.buildActivity(LoginActivityV3::class.java).setup()
        // the SDK's management activity opens the browser; the test is the browser and follows the page to its redirect
        PointUserLogin.followIdPage(nextStarted(AuthorizationManagementActivity::class.java))

        // the page's result is the login screen's own intent, with the pending session
        val result = nextStarted(LoginActivityV3::class.java)
        assertTrue(result.hasExtra("r10.pendingSession"))
        login.newIntent(result)
        // the login screen's coroutine holds the helper's lock while it resumes on the main thread: read the
        // helper off the main thread while the main looper runs
        waitFor("logged in") { helper.loginStatus.replayCache.lastOrNull()?.takeIf { it } }
        val easyId = CoroutineScope(Dispatchers.IO).async { helper.getEasyId() }
        assertEquals("user-1", waitFor("easy id") { easyId.takeIf { it.isCompleted }?.let { runBlocking { it.await() } } })
        assertTrue(server.grants.isNotEmpty())
    }

    @Test
    fun logoutWhoseSessionInvalidationThrowsReportsLoggedOut() = runBlocking {
        val helper = (app as SlideApp).idSdkHelper
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, m, _ ->
            if (m.name == "invalidate") throw IllegalStateException("store") else null } as Session
        val client = Proxy.newProxyInstance(Client::class.java.classLoader, arrayOf(Client::class.java)) { _, m, _ ->
            if (m.name == "prepareSession") session else null } as Client
        IdSdkHelper::class.java.getDeclaredField("clientLazy").apply { isAccessible = true }.set(helper, lazyOf(client))
        runCatching { helper.logout() }
        assertFalse(helper.loginStatus.first())
    }
}
