package jp.co.valvilio.api

import com.android.volley.NetworkResponse
import com.android.volley.Request
import jp.co.valvilio.api.ichiba.io.IchibaEasyIdRequest
import jp.co.valvilio.api.sps.SlideConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Config / SlideConfig switches that SlideApp sets, and the request URL rules built on them. */
@RunWith(RobolectricTestRunner::class)
class ConfigSwitchesTest {
    @After
    fun reset() {
        Config.useStagingServer = false
        Config.loggingEnabled = false
        SlideConfig.Version.setDefault(SlideConfig.Version.v2)
    }

    @Test
    fun stagingThenLoggingThenLiveHostsAreChosen() {
        val url = { SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_HOME) }
        assertEquals("https://ad-gateway.api.service.example/ads/home", url())
        Config.loggingEnabled = true
        assertEquals("https://rc-ad-gateway.api.service.example/ads/home", url())
        Config.useStagingServer = true
        assertEquals("https://stg-ad-gateway.api.service.example/ads/home", url())
        // the older client's config reads the same switches
        assertEquals("https://stg-session.api.example", jp.co.valvilio.api.slide.SlideConfig.getSessionDomain())
        assertEquals("http://staging.api.example", IchibaEasyIdRequest.Builder().domain.toString())
    }

    @Test
    fun defaultVersionPrefixFollowsSetDefault() {
        SlideConfig.Version.setDefault(SlideConfig.Version.v1)
        val url = SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT)
        assertEquals(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS.domain + "/1/luckycoin/status", url)
    }

    @Test
    fun settingsBuildQueryFormBodyAndHeaders() {
        val settings = BaseRequest.Settings(Request.Method.POST, "https://h.example/p?x=1")
        settings.setGetParam("q", "a b&c")
        settings.setPostParam("access_token", "t=1")
        settings.setHeader("Cookie", "c")
        settings.setHeader("Cookie", null)
        val request = object : BaseRequest<String>(settings, null, null) {
            override fun parseResponse(body: String) = body
        }
        assertEquals("https://h.example/p?x=1&q=a+b%26c", request.url)
        assertEquals("access_token=t%3D1", String(request.body))
        assertEquals(emptyMap<String, String>(), request.headers)
    }

    @Test
    fun manualCachingKeepsANoStoreResponse() {
        val request = object : BaseRequest<String>(BaseRequest.Settings(Request.Method.GET, "https://h.example/p"), null, null) {
            override fun parseResponse(body: String) = body
            fun parse(response: NetworkResponse) = parseNetworkResponse(response)
        }
        request.cachingStrategy = BaseRequest.CachingStrategy.MANUAL
        request.expirationTime = 3600L
        val parsed = request.parse(NetworkResponse(200, "ok".toByteArray(), mapOf("Cache-Control" to "no-store"), false))
        assertTrue(parsed.isSuccess)
        assertEquals("ok", parsed.result)
    }
}
