package r10.one.auth

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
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
import servers.auth.IdTokenServer

@RunWith(RobolectricTestRunner::class)
class IdSdkSessionTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: IdTokenServer

    @Before
    fun setUp() {
        FakeAndroidKeyStoreSpi.install()
        server = IdTokenServer()
        PointUserLogin.installBrowser()
    }

    @After
    fun tearDown() = server.close()

    private fun artifactRequest() = ArtifactRequest().apply {
        addArtifact(ExchangeTokenConfiguration.serializer(), buildExchangeTokenArtifact { audience = AUDIENCE })
        listOf("cookie::ra", "cookie::rz").forEach {
            addArtifact(JsonObject.serializer(), ArtifactSpecification(it, JsonObject(mapOf("service_id" to JsonPrimitive("slide")))))
        }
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

        // the test is the browser: the page's redirect goes to TokenRequestService, which trades the code for the session's grant
        PointUserLogin.followIdPage(shadowOf(activity).nextStartedActivity)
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
