package jp.co.valvilio.slide.feature.onboarding.omni

import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import r10.one.auth.Client
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.auth.IdTokenServer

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

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out waiting for $what")
    }

    private fun nextStarted(cls: Class<*>): Intent = waitFor(cls.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    @Test
    fun idPageLoginCompletesTheSession() {
        FeatureHost.device()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        // a browser that can show the ID page
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        // test-only mapping: the helper's ID client (fixed service URL) talks to the stand-in instead
        val helper = (app as SlideApp).idSdkHelper
        IdSdkHelper::class.java.getDeclaredField("clientLazy").apply { isAccessible = true }
            .set(helper, lazyOf(Client(app) { clientId = "YOUR_CLIENT_ID"; serviceUrl = server.baseUrl }))

        val login = Robolectric.buildActivity(LoginActivityV3::class.java).setup()
        // the SDK's management activity opens the browser; the test is the browser and follows the page to its redirect
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            nextStarted(AuthorizationManagementActivity::class.java)).create().resume()
        val page = shadowOf(management.get()).nextStartedActivity
        assertEquals("com.example.browser", page.`package`)
        val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        @Suppress("UNCHECKED_CAST")
        val tokenService = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
        Robolectric.buildService(tokenService, waitFor("token service") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)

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
}
