package r10.one.auth

import android.app.Application
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import servers.auth.IdTokenServer

@RunWith(RobolectricTestRunner::class)
class IdSdkSessionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: IdTokenServer

    @Before
    fun setUp() {
        FakeAndroidKeyStoreSpi.install()
        server = IdTokenServer()
        // a browser that can show the authorization page
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://")).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
    }

    @After
    fun tearDown() = server.close()

    private fun artifactRequest() = ArtifactRequest().apply {
        addArtifact(ExchangeTokenConfiguration.serializer(), buildExchangeTokenArtifact { audience = AUDIENCE })
        listOf("cookie::ra", "cookie::rz").forEach {
            addArtifact(JsonObject.serializer(), ArtifactSpecification(it, JsonObject(mapOf("service_id" to JsonPrimitive("slide")))))
        }
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(200) { ShadowLooper.idleMainLooper(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun loginExchangeTokensCookiesRefreshAndLogout() = runBlocking {
        val client = Client(app) { clientId = "slide-test"; serviceUrl = server.baseUrl }
        val request = SessionRequest(scope = setOf("openid", "profile"))
        // nothing stored yet: the app has to mediate (log in)
        try { client.prepareSession(request); fail() } catch (e: MediationRequiredError) { }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val done = PendingIntent.getActivity(app, 7, Intent(app, FragmentActivity::class.java), PendingIntent.FLAG_MUTABLE)
        client.authorize(request, activity) { complete = done }

        // the SDK's management activity opens the browser; the test is the browser and follows the page to its redirect
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java,
            shadowOf(activity).nextStartedActivity).create().resume()
        val page = shadowOf(management.get()).nextStartedActivity
        assertEquals("com.example.browser", page.`package`)
        val redirect = (URL(page.data.toString()).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        management.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()

        // the redirect goes to TokenRequestService, which trades the code for the session's grant
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName("r10.one.auth.TokenRequestService") as Class<Service>
        Robolectric.buildService(serviceClass, waitFor("token service") { shadowOf(app).nextStartedService }).create().startCommand(0, 1)
        val result = waitFor("login result") { shadowOf(app).nextStartedActivity }
        val pending = result.getParcelableExtra<PendingSession>("r10.pendingSession")
        assertNotNull(result.extras.toString(), pending)

        val session = client.completeSession(pending!!)!!
        assertEquals("user-1", session.idToken.claims["sub"])
        val artifacts = session.artifacts(artifactRequest())
        assertNotNull(artifacts.exchangeToken(AUDIENCE)?.value)
        assertTrue(artifacts.raFullCookie()!!.startsWith("RA="))
        assertTrue(artifacts.rzFullCookie()!!.startsWith("RZ="))

        val grant = server.grants.keys.single()
        session.refresh()
        assertTrue(server.grants.keys.any { it != grant })

        // the stored session is found again (and refreshed) on the next start, then logged out
        val restored = client.prepareSession(request)
        restored.logout()
        assertTrue(server.grants.isEmpty())
        try { restored.artifacts(artifactRequest()); fail() } catch (e: InvalidSessionError) { }
        try { client.prepareSession(request); fail() } catch (e: MediationRequiredError) { }
    }

    private companion object {
        const val AUDIENCE = "rakuten_sp_scr_web"
    }
}
