package jp.co.valvilio.slide.feature.search.screen

import android.content.Intent
import jp.co.valvilio.slide.feature.FeatureHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /** Opened as navigateToSearch builds it: the screen stays and hosts its first fragment. */
    @Test
    fun opensOnItsHomeFragment() {
        FeatureHost.device()
        val search = FeatureHost.start(SearchActivity::class.java,
            Intent(FeatureHost.app, SearchActivity::class.java).putExtra("privacyAgreed", true))
        assertFalse(search.isFinishing)
        assertTrue(search.supportFragmentManager.fragments.isNotEmpty())
    }
}
