package jp.co.valvilio.slide.feature.search.screen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import jp.co.valvilio.slide.feature.FeatureHost
import jp.co.valvilio.slide.testing.awaitText
import jp.co.valvilio.slide.testing.clickText
import jp.co.valvilio.slide.testing.online
import jp.co.valvilio.slide.testing.typeText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    /** Home search bar -> text entry -> Search: the result screen loads the engine's result page for the query (shopping: the default engine without a selection tab). */
    @Test
    fun typedQueryOpensItsResultPage() {
        FeatureHost.device()
        online(FeatureHost.app)
        val search = FeatureHost.start(SearchActivity::class.java,
            Intent(FeatureHost.app, SearchActivity::class.java).putExtra("privacyAgreed", true))
        val root = search.window.decorView
        awaitText({ root }, "Enter a keyword")
        clickText(root, "Enter a keyword")
        awaitText({ root }, "Search")
        typeText(root, "red shoes")
        FeatureHost.idle()
        clickText(root, "Search")

        // the query is saved on the io dispatcher before the result screen is opened
        fun loaded(v: View): List<String> = ((v as? WebView)?.let { listOfNotNull(shadowOf(it).lastLoadedUrl) } ?: emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { loaded(g.getChildAt(it)) } } ?: emptyList())
        val end = System.currentTimeMillis() + 10_000
        while (loaded(root).none { "query=" in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(listOf("https://websearch.example/Shopping?query=red+shoes"),
            loaded(root).filter { "query=" in it })
    }
}
