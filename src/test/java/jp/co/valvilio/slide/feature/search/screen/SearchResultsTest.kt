package jp.co.valvilio.slide.feature.search.screen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.gap.ads.mission_core.RakutenAuth
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.debug.singleton
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.feature.PointUserLogin.awaitOnMain
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment
import jp.co.valvilio.slide.feature.search.screen.result.SearchResultFragment_MembersInjector
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.typeText
import jp.co.valvilio.slide.testing.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.reward.RewardStandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    /** Home search bar -> text entry -> Search: the result screen loads the engine's result page for the query (shopping: the default engine without a selection tab). */
    @Test
    fun typedQueryOpensItsResultPage() {
        FeatureHost.device()
        online(FeatureHost.app)
        val root = search("red shoes")
        assertEquals(listOf("https://websearch.example/Shopping?query=red+shoes"), resultPages(root))
    }

    /** The members injector sets every @Inject field that SearchResultFragment declares. */
    @Test
    fun membersInjectorInjectsEveryField() {
        val graph = (FeatureHost.app as SlideApp).generatedComponent()
        @Suppress("UNCHECKED_CAST")
        fun <T> provider(name: String) = graph.javaClass.getField(name).apply { isAccessible = true }.get(graph) as javax.inject.Provider<T>
        val dispatchers = graph.javaClass.getMethod("dispatchers").apply { isAccessible = true }.invoke(graph) as jp.co.valvilio.slide.Dispatchers
        val fragment = SearchResultFragment()
        SearchResultFragment_MembersInjector.create(provider("appConfigHolderProvider"), { dispatchers },
            provider("firebaseCrashlyticsProvider"), provider("closeSearchBtnAdLoaderProvider")).injectMembers(fragment)
        assertSame(provider<Any>("appConfigHolderProvider").get(), fragment.appConfigHolder)
        assertSame(dispatchers, fragment.dispatchers)
        assertSame(provider<Any>("firebaseCrashlyticsProvider").get(), fragment.firebaseCrashlytics)
        assertSame(provider<Any>("closeSearchBtnAdLoaderProvider").get(), fragment.interstitialAdLoader)
    }

    private var rewardServer: RewardStandInServer? = null

    @After
    fun tearDown() {
        rewardServer?.let {
            RakutenAuth.logout(null)
            RakutenRewardConfig.customDomain = null
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
            it.close()
        }
    }

    /** The reward SDK logs the search on the io dispatcher; the achieved mission's notice is shown on the main thread. */
    @Test
    fun searchThatCompletesTheMissionShowsTheRewardNoticeAndOpensItsResultPage() {
        FeatureHost.device()
        online(FeatureHost.app)
        // missions on in remote config, and the SDK online for a user one search short of the search mission (1 search)
        val server = RewardStandInServer("app-key-1").also { rewardServer = it }
        RakutenRewardConfig.customDomain = server.baseUrl
        publishRemoteConfig("android_mission_config" to
            """{"isEnabled":true,"appKey":"app-key-1","searchActionCode":"search"}""")
        val rewardManager = singleton<RewardManager>(FeatureHost.app as SlideApp, "rewardManagerProvider")
        awaitOnMain("mission config") { rewardManager.missionConfig.isEnabled }
        RakutenReward.init("app-key-1")
        RakutenReward.setTokenType(RakutenRewardTokentype.RID)
        RakutenReward.rIdToken = "user-s"
        RakutenReward.startSession()
        awaitOnMain("ONLINE") { RakutenReward.status == RakutenRewardSDKStatus.ONLINE }

        val root = search("green tea")
        assertEquals(listOf("https://websearch.example/Shopping?query=green+tea"), resultPages(root))
        assertEquals(1, server.user("user-s").progress["search"])
        val notice = root.findViewById<TextView>(com.valvilio.gap.ads.mission_core.R.id.rakutenreward_modal_mission_name)
        assertEquals("Search", notice.text.toString())
    }

    /** Home search bar -> text entry -> Search [query] on SearchActivity; returns its root once a result page loads. */
    private fun search(query: String): View {
        val search = FeatureHost.start(SearchActivity::class.java,
            Intent(FeatureHost.app, SearchActivity::class.java).putExtra("privacyAgreed", true))
        val root = search.window.decorView
        awaitText({ root }, "Enter a keyword")
        clickText(root, "Enter a keyword")
        awaitText({ root }, "Search")
        typeText(root, query)
        FeatureHost.idle()
        clickText(root, "Search")
        // the query is saved on the io dispatcher before the result screen is opened
        val end = System.currentTimeMillis() + 10_000
        while (resultPages(root).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return root
    }

    private fun resultPages(v: View): List<String> =
        ((v as? WebView)?.let { listOfNotNull(shadowOf(it).lastLoadedUrl) } ?: emptyList()).filter { "query=" in it } +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { resultPages(g.getChildAt(it)) } } ?: emptyList())
}
