package jp.co.valvilio.slide.feature.shorts

import android.view.ViewGroup
import jp.co.valvilio.slide.feature.FeatureHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortsActivityTest {
    /** Opened as HomeFragment and PointHistoryActivity open it (no extras): the feed is set as content. */
    @Test
    fun feedOpens() {
        FeatureHost.device()
        val shorts = FeatureHost.start(ShortsActivity::class.java)
        assertFalse(shorts.isFinishing)
        assertTrue((shorts.findViewById<ViewGroup>(android.R.id.content)).childCount > 0)
    }
}
