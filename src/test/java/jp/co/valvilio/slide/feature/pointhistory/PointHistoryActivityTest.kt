package jp.co.valvilio.slide.feature.pointhistory

import android.view.ViewGroup
import jp.co.valvilio.slide.feature.FeatureHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointHistoryActivityTest {
    /** Opened as MainActivity's point-history tab opens it: the Compose nav host is the content. */
    @Test
    fun historyOpens() {
        FeatureHost.device()
        val history = FeatureHost.start(PointHistoryActivity::class.java)
        assertFalse(history.isFinishing)
        assertTrue((history.findViewById<ViewGroup>(android.R.id.content)).childCount > 0)
    }
}
