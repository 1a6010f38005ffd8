package jp.co.valvilio.slide.feature.search.screen

import android.content.Intent
import jp.co.valvilio.api.sps.SlideConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin
import jp.co.valvilio.slide.feature.PointUserLogin.waitFor
import jp.co.valvilio.slide.feature.search.data.local.SearchDatabase
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment
import jp.co.valvilio.slide.testing.online
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import servers.api.ApiStandInServer
import servers.auth.IdTokenServer

/** The search home's content: fetched from the search ad API for the signed-in user, kept in Room, and shown from there next time. */
@RunWith(RobolectricTestRunner::class)
class SearchContentCacheTest {
    private val app get() = FeatureHost.app as SlideApp
    private val idServer = IdTokenServer()
    private val api = ApiStandInServer()

    @After fun tearDown() { idServer.close(); api.close() }

    /** The web cards on the search home (its view model's list, which the feed shows). */
    private fun webCards(search: SearchActivity): List<String>? = search.supportFragmentManager.findFragmentById(R.id.search_nav_host_container)
        ?.childFragmentManager?.fragments?.filterIsInstance<SearchHomeFragment>()?.firstOrNull()
        ?.searchHomeViewModel?.searchHomeScreenState?.value?.searchContentList?.filterIsInstance<SearchContent.Web>()?.map { it.contentUrl }

    private fun open() = FeatureHost.start(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).putExtra("privacyAgreed", true))

    @Test
    fun contentFromTheApiIsStoredAndServedFromTheCache() {
        FeatureHost.device()
        online(app)
        PointUserLogin.logIn(idServer, api, SlideConfig.getFullUrl(SlideConfig.SlideUrl.URL_GENERIC_AD_SEARCH))

        val first = open()
        val card = waitFor("web card from the API") { webCards(first)?.firstOrNull { "ads.example/ads/search" in it } }
        // the web card (generic content) is stored in the search database
        val dao = singleton<SearchDatabase>(app, "searchDatabaseProvider").searchAdDao()
        assertEquals(listOf(card), runBlocking { dao.getAllAds() }.map { (it.searchContent as SearchContent.Web).contentUrl })
        first.finish()

        // next time, within the refresh interval and with no session memory (a new process) nor API, the stored card shows
        api.close()
        singleton<SearchSessionCache>(app, "searchSessionCacheProvider").searchAdMemoryCache = emptyList()
        val second = open()
        waitFor("cached card") { webCards(second)?.takeIf { it == listOf(card) } }
    }
}
