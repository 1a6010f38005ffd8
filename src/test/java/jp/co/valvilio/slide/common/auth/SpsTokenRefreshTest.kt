package jp.co.valvilio.slide.common.auth

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.android.volley.AuthFailureError
import java.net.HttpURLConnection
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.testing.CdnHostMapping
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.Client
import r10.one.auth.MediationRequiredError
import r10.one.auth.SessionRequest
import r10.one.auth.authorize
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * The SPS token as the SlideApp graph joins it: the app's request queue sends through AuthNetwork,
 * which asks the graph's SpsAccessTokenManager (ID session exchange token -> SPS session token).
 * When the API refuses the token with 401, the manager drops it, and the app's next request carries
 * a freshly exchanged token and succeeds. The ID and SPS hosts are stand-ins on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class SpsTokenRefreshTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After
    fun tearDown() {
        idServer.close()
        api.close()
    }

    /** Runs [block] on a worker (the app's queue delivers on the main looper, which runs meanwhile). */
    private fun <T> offMain(block: () -> T): Result<T> {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching(block) }.apply { start() }
        val deadline = System.currentTimeMillis() + 20_000
        while (worker.isAlive && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result ?: throw AssertionError("timed out")
    }

    private fun <T> waitFor(get: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out")
    }

    /** A login through the ID SDK (the browser follows the stand-in's redirect), completed by IdSdkHelper.onNewIntent as the login screen does. */
    private fun logIn() = runBlocking {
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        // test-only mapping: the helper's ID client (fixed service URL) talks to the stand-in
        val client = Client(app) { clientId = "YOUR_CLIENT_ID"; serviceUrl = idServer.baseUrl }
        IdSdkHelper::class.java.getDeclaredField("clientLazy").apply { isAccessible = true }.set(app.idSdkHelper, lazyOf(client))
        val request = SessionRequest(scope = setOf("openid"))
        // the first call discovers the service; nothing is stored yet, so it asks for a login
        assertTrue(runCatching { client.prepareSession(request) }.exceptionOrNull() is MediationRequiredError)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        client.authorize(request, activity) {
            complete = PendingIntent.getActivity(app, 7, Intent(app, FragmentActivity::class.java), PendingIntent.FLAG_MUTABLE)
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, shadowOf(activity).nextStartedActivity).create().resume()
        val page = shadowOf(management.get()).nextStartedActivity
        val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        @Suppress("UNCHECKED_CAST")
        val tokenService = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
        Robolectric.buildService(tokenService, waitFor { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
        app.idSdkHelper.onNewIntent(waitFor { shadowOf(app).nextStartedActivity })
        assertTrue(app.idSdkHelper.isLoggedIn())
    }

    @Test
    fun refusedTokenIsExchangedAgainForTheNextRequest() {
        logIn()
        CdnHostMapping.install(api.port())
        CdnHostMapping.hosts += listOf(
            URL(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_SESSION_ACCESS_TOKEN)).host,
            URL(SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT)).host,
        )
        val repository = app.userRepository as UserRepositoryImpl
        val luckyCoinStatus = { repository.luckyCoinStatusService.getStatus().execute() }

        offMain(luckyCoinStatus).getOrThrow()
        val first = repository.spsAccessTokenManager.fetchAccessToken()!!.accessToken
        api.revoke(first)

        val refused = offMain(luckyCoinStatus).exceptionOrNull()
        assertEquals(401, (refused as AuthFailureError).networkResponse.statusCode)

        offMain(luckyCoinStatus).getOrThrow()
        val second = repository.spsAccessTokenManager.fetchAccessToken()!!.accessToken
        assertNotEquals(first, second)
    }
}
