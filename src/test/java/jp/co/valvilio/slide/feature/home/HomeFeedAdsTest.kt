package jp.co.valvilio.slide.feature.home

import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import java.net.URI
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.home.ui.AffiliateTravelAdView
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.testing.composeTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import servers.api.ApiStandInServer

/**
 * The home feed's ad cards: HomeFragment (in the launcher MainActivity) asks the ad gateway for the day's
 * home list through the app's Volley queue, stores it in Room and gets it back as the day's ads it observes. The gateway is the API stand-in,
 * reached through the test-only host mapping (the gateway's host is fixed in SlideConfig).
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedAdsTest {
    private val server = ApiStandInServer()

    @After
    fun tearDown() = server.close()

    @Test
    fun guestHomeFeedShowsTheGatewaysAds() {
        CdnHostMapping.install(server.port())
        CdnHostMapping.hosts += URI(SlideConfig.getAdGatewayDomain()).host
        FeatureHost.device()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.home_fragment) as HomeFragment

        // the request goes out on Volley's threads, the rows come back through Room into the day's ads the
        // fragment observes, and its list builder hands the feed its list from an IO job on the main thread:
        // wait with a deadline for the list the feed shows
        fun gatewayAd() = fragment.homeViewModel.adList.firstOrNull { it.adDetail.landingPageUrl?.startsWith("https://ads.example/") == true }
        val end = System.currentTimeMillis() + 20_000
        while (gatewayAd() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // the stand-in's card links to the list it was asked for: the guest home list, with no location
        val ad = gatewayAd()
        assertNotNull("no gateway ad in ${fragment.homeViewModel.adList.map { it.adId }}", ad)
        val link = Uri.parse(ad!!.adDetail.landingPageUrl)
        assertEquals("/ads/home/guest", link.path)
        assertEquals("-1.0", link.getQueryParameter("lat"))
    }

    @Test
    @Config(qualifiers = "w411dp-h914dp") // a phone's screen, where the feed lays out its first cards
    fun guestHomeFeedShowsTheLoginCardInFront() {
        CdnHostMapping.install(server.port())
        CdnHostMapping.hosts += URI(SlideConfig.getAdGatewayDomain()).host
        FeatureHost.device()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = { activity.findViewById<View>(R.id.home_fragment) }
        // a guest's feed puts the tutorial card in front, and that card asks the guest to log in
        val login = activity.getString(R.string.guest_button_lable)
        val end = System.currentTimeMillis() + 20_000
        while (login !in composeTexts(home()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue("no login card in ${composeTexts(home())}", login in composeTexts(home()))
    }

    /** A travel ad priced from 30,000 shows that price as its lower bound only, not as both bounds. */
    @Test
    fun travelAdWithAPriceRangeLeavesItsUpperBoundOpen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val travel = TemplateData.AffiliateTravel(title = "Trip", price = 30000, hasPriceRange = true)
        activity.setContent { AffiliateTravelAdView(Modifier, SlideAdModel(adDetail = SlideAdDetailModel(templateData = travel)), {}, ThemeType.PANDA) }
        shadowOf(Looper.getMainLooper()).idle()
        val budget = activity.getString(R.string.ad_affiliate_travel_trip_budget, "30,000", "")
        assertTrue("no '$budget' in ${composeTexts(activity.window.decorView)}", budget in composeTexts(activity.window.decorView))
    }
}
