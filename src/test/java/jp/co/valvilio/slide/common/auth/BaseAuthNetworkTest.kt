package jp.co.valvilio.slide.common.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.volley.AuthFailureError
import com.android.volley.ExecutorDelivery
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.RequestFuture
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.request.SpsTokenableRequest
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTrackingKpiRequest
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTrackingKpiResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.appcore.TrackingCollectorServer

/**
 * The app's authenticated Volley network (BaseAuthNetwork, the base of AuthNetwork): a logged-in
 * SPS request gets the current token; a 401 invalidates that token so the next request carries a
 * fresh one; a logged-out request carries none.
 */
@RunWith(RobolectricTestRunner::class)
class BaseAuthNetworkTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = TrackingCollectorServer()

    /** The token source AuthNetwork gets from SpsAccessTokenManager: a new token after each invalidation. */
    private inner class TokenNetwork : BaseAuthNetwork(BasicNetwork(object : HurlStack() {
        override fun createConnection(url: URL): HttpURLConnection =
            super.createConnection(URL("http", "127.0.0.1", server.port, url.file))
    })) {
        var loggedIn = true
        var token = "expired-token"
        var refreshes = 0
        override fun isLoggedIn() = loggedIn
        override fun handleTokenableRequest(request: SpsTokenableRequest?) = request!!.setSpsAccessToken(token)
        override fun handleUnauthorizedToken() {
            refreshes++
            token = "token-$refreshes"
        }
    }

    private val network = TokenNetwork()
    private val queue = RequestQueue(
        DiskBasedCache(File(context.cacheDir, "auth-test")), network, 1,
        ExecutorDelivery(Executors.newSingleThreadExecutor()),
    ).apply { start() }

    private fun post(): RequestFuture<GenericTrackingKpiResult> {
        val future = RequestFuture.newFuture<GenericTrackingKpiResult>()
        val settings = BaseRequest.Settings(Request.Method.POST, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TRACKING_KPI))
        queue.add(GenericTrackingKpiRequest(settings, """{"events":{"event1":{"action":"imp"}}}""", future, future))
        return future
    }

    @After
    fun tearDown() {
        queue.stop()
        server.close()
    }

    @Test
    fun unauthorizedTokenIsReplacedForTheNextRequest() {
        val failure = try {
            post().get(10, TimeUnit.SECONDS); null
        } catch (e: ExecutionException) {
            e.cause
        }
        assertTrue(failure is AuthFailureError)
        assertEquals(1, network.refreshes)

        assertTrue(post().get(10, TimeUnit.SECONDS).events.getValue("event1").success)
        assertEquals("token-1", server.tokens.last())
        assertEquals(listOf("kpi imp"), server.received)
    }

    @Test
    fun loggedOutRequestCarriesNoToken() {
        network.loggedIn = false
        post().get(10, TimeUnit.SECONDS)
        assertEquals(listOf<String?>(null), server.tokens)
        assertEquals(0, network.refreshes)
    }
}
