package jp.co.valvilio.api

import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.RequestFuture
import jp.co.valvilio.api.ichiba.io.IchibaEasyIdRequest
import jp.co.valvilio.api.ichiba.model.IchibaEasyId
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.common.model.SpsAccessTokenResult
import jp.co.valvilio.api.sps.common.request.SpsTokenRequest
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.generic.ads.model.type.AdListCategory
import jp.co.valvilio.api.sps.generic.ads.request.GenericAdListRequest
import jp.co.valvilio.api.sps.generic.ads.response.GenericAdListResult
import jp.co.valvilio.api.sps.slide.luckycoin.request.SlideLuckyCoinCheckInRequest
import jp.co.valvilio.api.sps.slide.luckycoin.request.SlideLuckyCoinStatusRequest
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinCheckInResponse
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinStatusResponse
import jp.co.valvilio.api.sps.slide.omikuji.request.SlideOmikujiUserStatusRequest
import jp.co.valvilio.api.sps.slide.omikuji.response.SlideOmikujiUserStatusResponse
import jp.co.valvilio.api.sps.slide.user.request.SlideUserAccountTermsRequest
import jp.co.valvilio.api.sps.slide.user.response.SlideUserAccountTermsResult
import android.net.Uri
import jp.co.valvilio.api.sps.slide.logging.request.SlideLoggingAdsRequest
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.slide.logging.request.SlideLoggingAdsListRequest
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingResult
import jp.co.valvilio.api.sps.generic.tracking.request.GenericTosStatusRequest
import jp.co.valvilio.api.sps.generic.tracking.response.GenericTosStatusResult
import com.android.volley.DefaultRetryPolicy
import jp.co.valvilio.api.slide.io.SlideAdListRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdCheckRequest
import jp.co.valvilio.api.slide.model.type.AdCategory
import jp.co.valvilio.api.slide.model.SlideUserBasedAdCheckResponse
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each request family through its request class, built as the app's services build it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpsApiJobsTest {
    private val api = StandInApi()

    @After
    fun tearDown() = api.close()

    @Test
    fun genericAdListSendsLocationAgentAndTokenAndParsesAds() {
        val future = RequestFuture.newFuture<GenericAdListResult>()
        val builder = GenericAdListRequest.Builder(AdListCategory.FAVORITES)
            .setLatitude(35.5f).setLongitude(139.25f).setTrackId("slide-ua")
        builder.build()
        val request = builder.build(future, future)
        request.setSpsAccessToken("tok-ads")
        api.queue.add(request)

        val ad = api.await(future).ads.single()
        assertEquals("favorites-199", ad.id)
        assertEquals("Bearer tok-ads", ad.serverTracking)
        val web = ad.templateData as TemplateData.SimpleWeb
        assertEquals("slide-ua", web.label)
        assertEquals("https://ads.example/favorites?lat=35.5&lng=139.25", web.contentUrl)
    }

    @Test
    fun termsAgreementIsPostedAndReadBack() {
        val url = SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_UPDATE_TERM_OF_AGREEMENT_LOG, SlideConfig.Version.DEFAULT)
        fun send(body: JSONObject): Boolean {
            val future = RequestFuture.newFuture<Any>()
            val request = SlideUserAccountTermsRequest(BaseRequest.Settings(Request.Method.POST, url), body.toString(), future, future)
            request.setSpsAccessToken("tok-terms")
            api.queue.add(request)
            return (api.await(future) as SlideUserAccountTermsResult).accountTermsStatus.status
        }
        assertFalse(send(JSONObject().put("agree", JSONObject.NULL)))
        assertTrue(send(JSONObject().put("termOfAgreementId", 3).put("status", 1)))
        assertTrue(send(JSONObject().put("agree", JSONObject.NULL)))

        // generic tracking's ToS status reads the same agreement back
        fun tos(token: String?): RequestFuture<GenericTosStatusResult> {
            val future = RequestFuture.newFuture<GenericTosStatusResult>()
            val builder = GenericTosStatusRequest.Builder()
            val settings = BaseRequest.Settings(0, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_TOS_STATUS))
            settings.setGetParam("locationId", builder.locationId)
            settings.setGetParam("locale", "ja")
            val request = GenericTosStatusRequest(settings, future, future)
            token?.let { request.setSpsAccessToken(it) }
            api.queue.add(request)
            return future
        }
        assertEquals(GenericTosStatusResult(3, true), api.await(tos("tok-terms")))
        assertEquals("401 : unauthorized, retryable : false", api.awaitError(tos(null)).message)
    }

    @Test
    fun luckyCoinCheckInCountsOncePerDayInStatus() {
        fun checkIn(): SlideLuckyCoinCheckInResponse {
            val future = RequestFuture.newFuture<Any>()
            val settings = BaseRequest.Settings(0, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_CHECK_IN, SlideConfig.Version.DEFAULT))
            val request = SlideLuckyCoinCheckInRequest(settings, JSONObject().toString(), future, future)
            request.setSpsAccessToken("tok-coin")
            api.queue.add(request)
            return api.await(future) as SlideLuckyCoinCheckInResponse
        }
        assertEquals(1, checkIn().grantedCoins)
        assertEquals(0, checkIn().grantedCoins)

        val future = RequestFuture.newFuture<Any>()
        val settings = BaseRequest.Settings(0, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT))
        val request = SlideLuckyCoinStatusRequest(settings, JSONObject().toString(), future, future)
        request.setSpsAccessToken("tok-coin")
        api.queue.add(request)
        val status = api.await(future) as SlideLuckyCoinStatusResponse
        assertTrue(status.isAlreadyCheckedInToday)
        assertEquals(1, status.holdingCoins)
        assertEquals(0, status.coinCanGetToday())
    }

    @Test
    fun legacyErrorBodyIsDeliveredAsVolleyError() {
        val future = RequestFuture.newFuture<Any>()
        val settings = BaseRequest.Settings(0, SlideConfig.getVersionedUrl(SlideConfig.SlideUrl.URL_LUCKY_COIN_STATUS, SlideConfig.Version.DEFAULT))
        api.queue.add(SlideLuckyCoinStatusRequest(settings, JSONObject().toString(), future, future))

        val error = api.awaitError(future)
        assertTrue(error is VolleyError)
        assertEquals("E401 : [invalid_token] no access token", error.message)
    }

    @Test
    fun omikujiStatusIsReadWithPlatformQuery() {
        val future = RequestFuture.newFuture<SlideOmikujiUserStatusResponse>()
        val settings = BaseRequest.Settings(Request.Method.GET, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOTTERY_OMIKUJI_USER_STATUS))
        settings.setGetParam("platform", "Android")
        val request = SlideOmikujiUserStatusRequest(settings, future, future)
        request.setSpsAccessToken("tok-omikuji")
        api.queue.add(request)

        val status = api.await(future)
        assertTrue(status.tutorial)
        assertFalse(status.playedToday)
    }

    @Test
    fun spsTokenIsExchangedAndRejectedWithoutRefreshToken() {
        val future = RequestFuture.newFuture<Any>()
        api.queue.add(SpsTokenRequest.Builder("abc123").build(future, future))
        val result = api.await(future) as SpsAccessTokenResult
        assertEquals("sps-321cba", result.accessToken)
        assertEquals(3600, result.expiresInSec)

        val failed = RequestFuture.newFuture<Any>()
        api.queue.add(SpsTokenRequest.Builder("").build(failed, failed))
        assertEquals("invalid_grant", api.awaitError(failed).message)
    }

    @Test
    fun ichibaEasyIdIsReadWithOAuth2Token() {
        val future = RequestFuture.newFuture<IchibaEasyId>()
        val builder = IchibaEasyIdRequest.Builder()
        val settings = BaseRequest.Settings(0,
            Uri.withAppendedPath(builder.domain, "engine/api/IdInformation/GetEncryptedEasyId/20140617").toString())
        val request = IchibaEasyIdRequest(settings, future, future)
        request.setToken("member-token")
        request.cachingStrategy = BaseRequest.CachingStrategy.MANUAL
        api.queue.add(request)

        assertEquals("easy-" + Integer.toHexString("member-token".hashCode()), api.await(future).easyId)
    }

    @Test
    fun ichibaEasyIdErrorPayloadIsAnError() {
        val future = RequestFuture.newFuture<IchibaEasyId>()
        val request = IchibaEasyIdRequest(BaseRequest.Settings(0, "http://127.0.0.1/"), future, future)
        val error = runCatching { request.parseResponse("""{"error":"invalid_token","error_description":"token expired"}""") }
        assertEquals("token expired", error.exceptionOrNull()?.message)
    }

    @Test
    fun userBasedAdCheckAsTheVideoRewardServiceSendsIt() {
        fun check(token: String?): SlideUserBasedAdCheckResponse {
            val future = RequestFuture.newFuture<SlideUserBasedAdCheckResponse>()
            val builder = SlideUserBasedAdCheckRequest.Builder("ad-42", SlideUserBasedAdCheckRequest.CheckType.POINT_WITHOUT_KEY)
            builder.key = null
            val request = builder.build(future, future)
            request.setRetryPolicy(DefaultRetryPolicy(1500, 0, 2f))
            token?.let { request.setSpsAccessToken(it) }
            api.queue.add(request)
            return api.await(future)
        }
        val ok = check("tok-ub")
        assertEquals(0, ok.errorCode)
        assertEquals(1, ok.checkType)
        assertEquals(true, ok.canGetPoint)
        assertEquals(false, ok.keyChecked)
        // without the SPS token only the builder's empty Bearer token goes out
        assertEquals(401, check(null).errorCode)
    }

    @Test
    fun adLoggingGoesToTheUserOrGuestEndpoint() {
        fun log(guest: Boolean, token: String?): RequestFuture<SlideLoggingResult> {
            val future = RequestFuture.newFuture<SlideLoggingResult>()
            val builder = SlideLoggingAdsRequest.Builder(42L, 4, 1, 100, 35, 0, 0f, 0f, 0, 0, "device-1", "track-1",
                0, 1, -1f, -1f, -1f, -1f, -1f, -1f, -1f, 0L, -1, -1, -1L, -1L)
            builder.isGuest = guest
            val request = builder.build(future, future)
            token?.let { request.setSpsAccessToken(it) }
            api.queue.add(request)
            return future
        }
        assertTrue(api.await(log(false, "tok-log")).loggingStatus.isStatus)
        assertTrue(api.await(log(true, null)).loggingStatus.isStatus)
        assertEquals("E401 : [invalid_token] no access token", api.awaitError(log(false, null)).message)
    }

    @Test
    fun adListLoggingSendsEachAdButNotItsGenericFields() {
        val ad = SlideLoggingAd(42L, 4, 1, 0, 0, 100, 35, 0, 1, 0f, 0f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, 0L, -1, -1, -1L, -1L,
            0, 0, "track-1", "device-1", 1700000000L, "generic-1", "server-tracking-1")
        val future = RequestFuture.newFuture<SlideLoggingAdsListResponse>()
        val request = SlideLoggingAdsListRequest.Builder(true).apply { ads = listOf(ad) }.build(future, future)
        api.queue.add(request)
        assertTrue(api.await(future).results.getValue("event1").status)
        assertFalse(request.body.contains("generic"))
    }

    @Test
    fun adListKeepsTheOffsetSetBeforeTheInterfaceBuild() {
        val builder = SlideAdListRequest.Builder(AdCategory.FREECONTENT)
        builder.setOffset(20)
        builder.build()
        assertTrue(builder.build(null, null).url.contains("offset=20"))
    }
}
