package jp.co.valvilio.sps.web

import jp.co.valvilio.sps.web.api.AdListType
import jp.co.valvilio.sps.web.api.AdServerException
import jp.co.valvilio.sps.web.api.DeliveryType
import jp.co.valvilio.sps.web.api.FavoriteException
import jp.co.valvilio.sps.web.auth.SessionServerError
import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.di.SdkTokenProviderNotProvidedException
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.auth.SpsCompatToken
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.kpi.ClientDevice
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingModel
import jp.co.valvilio.sps.web.model.tracking.kpi.SpsClient
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen
import jp.co.valvilio.sps.web.provider.SdkTokenProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class ScreenSdkTest {

    /** The app starts the SDK through androidx.startup (the manifest's InitializationProvider). */
    @Before
    fun startSdk() {
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(ScreenSdkStartup::class.java)
    }

    /** Set up the way the app's AppModule does: an environment and a CAT-exchange token provider. */
    private fun sdk(cat: String?, environment: ApiEnvironment = ApiEnvironment.TEST): CoreSdk = CoreSdk().apply {
        setApiEnvironment(environment)
        setSdkTokenProvider(object : SdkTokenProvider {
            override suspend fun getSpsCompatToken(): SpsCompatToken? = cat?.let { SpsCompatToken.CatExchange(access = it) }
        })
    }

    private val request get() = AdRequestData(platform = "android", adId = "ad-id-1")

    @Test
    fun adsShortsAndPointsInfoComeFromTheGatewayOfTheChosenEnvironment() = runBlocking {
        val sdk = ScreenSdk.INSTANCE.apply {
            setApiEnvironment(ApiEnvironment.TEST)
            setSdkTokenProvider(object : SdkTokenProvider {
                override suspend fun getSpsCompatToken() = SpsCompatToken.CatExchange(access = "cat-ads")
            })
        }
        val home = sdk.getAdList(request, AdListType.Home)
        assertTrue(home.isNotEmpty() && home.all { it.id.startsWith("home-") && it.templateData.title == "ad ${it.id} for android" })
        assertEquals("lock-default", sdk.getSingleAd(request, DeliveryType.Default).id)
        val shorts = sdk.getShortsAd(request, 2)
        assertEquals(listOf("video-2", "short-2"), shorts.shorts.map { it.id })
        assertTrue(shorts.isLastPage)
        assertTrue(sdk.getShortsPointsInfo().available)
        assertEquals("home-guest-1", sdk.getAdList(request, AdListType.HomeGuest).first().id)
    }

    @Test
    fun theEnvironmentSettingChoosesTheHost() = runBlocking {
        val sdk = sdk("cat-env", ApiEnvironment.PROD)
        try {
            sdk.getAdList(request, AdListType.HomeGuest)
            fail("the stand-in serves only the TEST hosts")
        } catch (e: AdServerException) {
            assertEquals(404, e.status)
        }
        assertTrue(StandIn.server.requests.any { it == "GET ad-gateway.api.example/ads/home/guest" })
        sdk.setApiEnvironment(ApiEnvironment.TEST)
        assertEquals("search-1", sdk.getAdList(request, AdListType.Search).first().id)
    }

    @Test
    fun favoriteToggleAddsAndRemovesOnce() = runBlocking {
        val sdk = sdk("cat-fav")
        sdk.toggleFavorite("ad-9", true)
        assertEquals(listOf("ad-9"), sdk.getAdList(request, AdListType.Favorite).map { it.id })
        val again = runCatching { sdk.toggleFavorite("ad-9", true) }.exceptionOrNull() as FavoriteException
        assertEquals(409, again.status)
        sdk.toggleFavorite("ad-9", false)
        val missing = runCatching { sdk.toggleFavorite("ad-9", false) }.exceptionOrNull() as FavoriteException
        assertEquals(404, missing.status)
        assertTrue(sdk.getAdList(request, AdListType.Favorite).isEmpty())
    }

    @Test
    fun pointsBehaviourKpiAndTermsGoToTheTrackingGateway() = runBlocking {
        val sdk = sdk("cat-track")
        assertFalse(sdk.getTosStatus("location-1").accepted)
        sdk.logBehavior("android", arrayListOf(BehaviorAction.AcceptTermsSdk()))
        assertTrue(sdk.getTosStatus("location-1").accepted)

        val first = sdk.postPoint("egg", "android", "ad-1")
        assertTrue(first.pointsGranted && first.points == 10)
        assertFalse(sdk.postPoint("egg", "android", "ad-1").pointsGranted)

        sdk.logKpi(arrayListOf(KpiTrackingModel.SpsKpiTrackingModel(
            spsPlatform = "android", action = KpiTrackingAction.Impression, adId = "ad-1",
            clientDevice = ClientDevice(), spsClient = SpsClient(screen = WebViewCallingScreen.Home),
        )))
        assertEquals(listOf("imp"), StandIn.server.kpiEvents["sps-cat-track"])
    }

    @Test
    fun announcementsAreReadThroughTheIndex() = runBlocking {
        val sdk = sdk("cat-news")
        val url = sdk.getAnnouncementUrl()
        assertEquals("https://cdn.example/static/announcement/list_android.json", url)
        assertEquals("news for android", sdk.getAnnouncementList(url).single().title)
        assertTrue(sdk.getAnnouncementList("https://cdn.example/missing.json").isEmpty())
    }

    @Test
    fun spsTokenIsExchangedAndSaasDataIsBase64Json() = runBlocking {
        val sdk = sdk("cat-token")
        assertEquals("sps-cat-token", sdk.getSpsToken().accessToken)
        val json = String(Base64.getDecoder().decode(sdk.encodeSaaSData(request)))
        assertTrue(json.contains("\"platform\":\"android\"") && json.contains("\"osAdId\":\"ad-id-1\""))
        assertEquals(ApiEnvironment.TEST, sdk.getApiEnvironment())
    }

    @Test
    fun refusedOrMissingTokensFailAndBackOff() = runBlocking {
        val refused = sdk("revoked-cat")
        assertTrue(runCatching { refused.getSpsToken() }.exceptionOrNull() is IllegalStateException)
        // While the backoff runs, callers fail fast without asking the session API again.
        assertTrue(runCatching { refused.getSpsToken() }.exceptionOrNull() is SessionServerError)

        assertTrue(runCatching { sdk(null).getSpsToken() }.exceptionOrNull() is jp.co.valvilio.sps.web.auth.InvalidExchangeTokenException)
        val noProvider = CoreSdk()
        assertTrue(runCatching { noProvider.getSpsToken() }.exceptionOrNull() is SdkTokenProviderNotProvidedException)
    }
}
