package jp.co.valvilio.api

import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import jp.co.valvilio.api.sps.generic.ads.request.GenericSearchAdListRequest
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermsModel
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInServiceNetwork_MembersInjector
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusServiceNetwork
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusServiceNetwork_MembersInjector
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiApiDataSource
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsRemoteRepositoryImpl
import jp.co.valvilio.slide.feature.search.data.remote.SearchSpsApi
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.common.promo.PromotionCodeServiceNetwork
import jp.co.valvilio.slide.service.account.AccountServiceNetwork
import jp.co.valvilio.slide.service.points.PointsServiceNetwork
import jp.co.valvilio.sps.web.ScreenSdk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The request families through the app's own callers (the services and data sources the SlideApp graph builds),
 * on the app's queue for a signed-in user, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppCallersTest {
    private val app = ApplicationProvider.getApplicationContext<SlideApp>()
    private val api = StandInApi(token = "tok-app")
    private val screenSdk = Provider { ScreenSdk.INSTANCE }

    @After
    fun tearDown() = api.close()

    /** A new use case as the graph makes one for each API (its three fields set after construction). */
    private fun parameters(): AddApiParametersToRequestUseCase = app.generatedComponent().let {
        it.javaClass.getMethod("newAddApiParametersToRequestUseCase").apply { isAccessible = true }.invoke(it) as AddApiParametersToRequestUseCase
    }

    @Test
    fun luckyCoinCheckInOnceADayAndOmikujiStatusThroughTheFeatureServices() {
        val checkIn = LuckyCoinCheckInServiceNetwork().also { LuckyCoinCheckInServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
        val status = LuckyCoinStatusServiceNetwork().also { LuckyCoinStatusServiceNetwork_MembersInjector.injectRequestQueue(it, api.queue) }
        assertEquals(1, api.background { checkIn.checkIn().execute() }.grantedCoins)
        assertEquals(0, api.background { checkIn.checkIn().execute() }.grantedCoins)
        val today = api.background { status.getStatus().execute() }
        assertTrue(today.isAlreadyCheckedInToday)
        assertEquals(1, today.holdingCoins)

        val omikuji = api.background { runBlocking { OmikujiApiDataSource(api.queue).fetchUserStatus() } }
        assertTrue(omikuji.tutorial && !omikuji.playedToday)
    }

    @Test
    fun termsAgreedThroughTheAccountServiceAreWhatTheTermsRepositoryReads() {
        val terms = TermsRemoteRepositoryImpl(app.appConfigHolder, singleton<MockService>(app, "mockServiceProvider"),
            screenSdk, api.queue, singleton(app, "termsStatusCacheProvider"))
        assertFalse(api.background { runBlocking { terms.fetchTermsAccepted() } })

        // as the terms screen (TermsOfServiceViewModel) agrees
        val agreed = api.background { runBlocking { AccountServiceNetwork(api.queue).updateUserAccountTerms(SlideUserAccountTermsModel().apply { agree = true }) } }
        assertTrue((agreed as Result.Success).data.accountTermsStatus.status)
        assertTrue(api.background { runBlocking { terms.fetchTermsAccepted() } })
    }

    @Test
    fun searchAdsComeFromTheAdGatewayWithTheAppsParameters() {
        val search = SearchSpsApi(api.queue, parameters(), app.appConfigHolder, screenSdk)
        val result = api.background { runBlocking { search.fetch() } }
        val ad = ((result as Result.Success).data.single() as SearchContent.Web)
        assertTrue(ad.adId, ad.adId.startsWith("search-"))
        assertEquals("Bearer tok-app", ad.genericServerTracking)
    }

    @Test
    fun theStoredRpCookieGoesOnceInFrontOfAChainWithoutOne() {
        AppPref(app).apply { cookieChain = "Rz=rz;"; rpCookie = "Rp=rp;" }
        val request = GenericSearchAdListRequest.Builder()
        runBlocking { parameters()(request) }
        assertEquals("Rp=rp; Rz=rz;", request.cookie)
    }

    @Test
    fun anotherMembersPromotionCodeEarnsTodaysPointsOnce() {
        val friend = StandInApi(token = "tok-friend", server = api.server)
        val friendCode = friend.background {
            PromotionCodeServiceNetwork().apply { requestQueue = friend.queue }.promotionCode.execute()
        }.results.promotionCode
        val promo = PromotionCodeServiceNetwork().apply { requestQueue = api.queue }
        val points = PointsServiceNetwork().apply { requestQueue = api.queue }
        assertEquals(0L, api.background { points.earnedPointsInfo.execute() }.earnedPoints)

        val used = api.background { promo.usePromotionCode(friendCode).execute() }.results
        assertTrue(used.isStatus)
        assertEquals("already_used", api.background { promo.usePromotionCode(friendCode).execute() }.results.codeStatus)
        // the app renews the points' cache key once they change (UserRepositoryImpl)
        Thread.sleep(2)
        points.resetTimestamp()
        assertEquals(used.points.toLong(), api.background { points.earnedPointsInfo.execute() }.earnedPoints)
    }
}
