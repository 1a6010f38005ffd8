package jp.co.valvilio.slide.webview.view

import android.widget.TextView
import java.net.URI
import java.net.URL
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.home.HomeFragment
import jp.co.valvilio.slide.testing.CdnHostMapping
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.findWebView
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.scrollListsDown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/**
 * A point user's home card with points: the home feed (MainActivity's HomeFragment) lists the API stand-in's kept
 * ads, a tap opens the landing page in WebViewActivity3, and when the page finishes loading (the web view's client
 * hears it, as the engine reports it) the engagement goes to the point log and the card's points are shown.
 */
@RunWith(RobolectricTestRunner::class)
// a tall screen, where the feed lays out all of its cards
@Config(qualifiers = "w400dp-h2400dp")
class LandingPagePointsTest {
    private val app = FeatureHost.app
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After
    fun tearDown() {
        idServer.close(); api.close()
    }

    /** A registered point user on Wi-Fi (members' logs go out on Wi-Fi) with the lock screen set up, on the home feed. */
    private fun homeFeed(): HomeFragment {
        FeatureHost.device()
        online(app, wifi = true)
        ShadowSettings.setCanDrawOverlays(true)
        LockScreenSettingsPref(app).apply { setLockscreen(true); setLockscreenExplaination(false) }
        CdnHostMapping.install(api.port())
        CdnHostMapping.hosts += listOf(SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_SESSION_ACCESS_TOKEN),
            SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_LOGGING_ADS_LIST)).map { URL(it).host }
        CdnHostMapping.hosts += URI(SlideConfig.getAdGatewayDomain()).host
        val main = PointUserLogin.mainScreen(idServer).get()
        return main.supportFragmentManager.findFragmentById(R.id.home_fragment) as HomeFragment
    }

    private fun card(home: HomeFragment, title: String) =
        waitFor("the card $title") { home.homeViewModel.adList.firstOrNull { it.adDetail.fillerTitle == title } }

    /** Taps the card titled [title] and runs its landing page to the end (the web view's client hears it); returns the page. */
    private fun openAndFinish(home: HomeFragment, title: String): WebViewActivity3 {
        ShadowToast.reset()
        // the feed composes what is on screen: scrolled down until the card is there
        FeatureHost.idle()
        scrollListsDown(home.requireView(), 300f)
        FeatureHost.idle()
        awaitText({ home.requireView() }, title)
        clickText(home.requireView(), title)
        val intent = waitFor("the landing page") { shadowOf(home.requireActivity()).nextStartedActivityForResult?.intent }
        val landing = Robolectric.buildActivity(WebViewActivity3::class.java, intent).setup().get()
        FeatureHost.idle()
        val webView = findWebView(landing.window.decorView)!!
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        FeatureHost.idle()
        return landing
    }

    private fun toastText(): String = waitFor("the result toast") { ShadowToast.getLatestToast() }.view.findViewById<TextView>(R.id.text).text.toString()

    @Test
    fun aCardsPointsArePaidWhenItsLandingPageFinishes() {
        val home = homeFeed()
        openAndFinish(home, "New shop opening")
        assertEquals(app.resources.getQuantityString(R.plurals.points_awarded, 3, 3), toastText())
        assertEquals(3L, api.pointsEarned())
    }

    @Test
    fun theSameCardAgainPaysNothing() {
        val home = homeFeed()
        openAndFinish(home, "Spring sale: read and earn").also { toastText() }.finish()
        // back on the feed, the card shows it is done; opened again, its page pays nothing
        waitFor("the engaged card") { card(home, "Spring sale: read and earn").takeIf { it.adStatus.userAction.engagement } }
        openAndFinish(home, "Spring sale: read and earn")
        // the point log would answer within the time a first engagement took
        repeat(5) { FeatureHost.idle() }
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(1L, api.pointsEarned())
    }
}
