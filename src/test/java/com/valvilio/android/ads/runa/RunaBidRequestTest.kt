package com.valvilio.android.ads.runa

import androidx.test.core.app.ApplicationProvider
import com.valvilio.android.ads.core.api.ApiClient
import com.valvilio.android.ads.core.api.RequestBody
import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.internal.application.AppConfig
import com.valvilio.android.ads.runa.internal.domain.usecase.status.StatusError
import com.valvilio.android.ads.runa.internal.domain.usecase.status.toErrorState
import com.valvilio.android.ads.runa.internal.infrastructure.api.AdRequest2
import com.sun.net.httpserver.HttpServer
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.runa.RunaAdServer

@RunWith(RobolectricTestRunner::class)
class RunaBidRequestTest {
    private val server = RunaAdServer(setOf("1234")).start()
    private val defaultBaseUrl = AppConfig.baseUrl

    @Before
    fun setUp() {
        Runa.init(ApplicationProvider.getApplicationContext())
        AppConfig.baseUrl = server.baseUrl
    }

    @After
    fun tearDown() {
        AppConfig.baseUrl = defaultBaseUrl
        server.stop()
    }

    /** A bid request in the shape BidRequestBody sends: one imp per ad spot, the spot id in imp.ext. */
    private fun bidRequest(vararg spotIds: String) = object : RequestBody<JSONObject> {
        override fun get() = JSONObject().put("id", "req-1").put("imp", JSONArray().apply {
            spotIds.forEachIndexed { i, spot ->
                put(JSONObject().put("id", "imp-$i").put("ext", JSONObject().put("adspot_id", spot)))
            }
        })
    }

    /** Runa.init collects the device data that every bid request's headers are built from. */
    @Test
    fun initPreparesTheDeviceDataOfBidRequests() {
        assertTrue(Env.data.userAgent.isNotEmpty())
        assertEquals("https://s-ad.ads-platform.example", defaultBaseUrl)
    }

    /** A served spot gets a bid with markup for that spot, parsed into the SDK's BidResponse. */
    @Test
    fun bidRequestForServedSpotReturnsItsBid() {
        val response = ApiClient.call<AdRequest2>().withRequest(bidRequest("1234")).execute()!!

        assertEquals(200, response.code)
        val bid = response.get()!!.seatbid.single().bid.single()
        assertEquals("imp-0", bid.impid)
        assertTrue(bid.adm.contains("spot 1234"))
        assertEquals(320, bid.toSize().width)
        assertFalse(bid.isUnfilled())
    }

    /** An unknown spot is not filled: 204 with no bid response, which the SDK reports as UNFILLED. */
    @Test
    fun bidRequestForUnknownSpotIsNotFilled() {
        val response = ApiClient.call<AdRequest2>().withRequest(bidRequest("9999")).execute()!!

        assertEquals(204, response.code)
        assertNull(response.get())
        assertEquals(ErrorState.UNFILLED, StatusError.NoContentError().toErrorState())
    }

    /** A redirect cycle ends with a network error instead of being followed forever. */
    @Test
    fun redirectCycleEndsWithNetworkError() {
        val loop = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${loop.address.port}"
        loop.createContext("/") { exchange ->
            exchange.responseHeaders.add("Location", if (exchange.requestURI.path == "/a") "$base/b" else "$base/a")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        loop.start()
        val request = object : HttpApiRequest<String>() {
            override fun getRequestUrl() = "$base/a"
            override fun onSuccess(stream: InputStream?): String? = null
            override fun configuresHttpConnection(conn: HttpURLConnection) = conn.apply { instanceFollowRedirects = false }
        }
        try {
            val response = CompletableFuture.supplyAsync { request.execute() }.get(10, TimeUnit.SECONDS)!!
            assertTrue(response.status is Error.NETWORK_ERROR)
        } finally {
            loop.stop(0)
        }
    }

    /** An enqueued request runs on threads of its own task, and they end once its response is delivered. */
    @Test
    fun enqueuedRequestLeavesNoThreadBehind() {
        val ran = CompletableFuture<Thread>()
        val request = object : HttpApiRequest<String>() {
            override fun getRequestUrl() = server.baseUrl.also { ran.complete(Thread.currentThread()) }
            override fun onSuccess(stream: InputStream?): String? = null
        }
        request.enqueue(null, null, true)

        val thread = ran.get(10, TimeUnit.SECONDS)
        thread.join(5_000)
        assertFalse(thread.isAlive)
    }

    /** Transport failures map to the public error states the app switches on. */
    @Test
    fun transportErrorsMapToPublicErrorStates() {
        assertEquals(ErrorState.NETWORK_ERROR, Error.NETWORK_ERROR().toErrorState())
        assertEquals(ErrorState.TIME_OUT, Error.TIMEOUT_ERROR().toErrorState())
        assertEquals(ErrorState.INTERNAL_ERROR, Error.SERVER_ERROR().toErrorState())
    }
}
