package jp.co.valvilio.slide.debug

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.service.content.SlideAdRepository
import unnamed.DebugObserver

/**
 * Debug screen (launcher LOCAL_DB_STATUS_TEST) that lists the stored lock-screen ads with their
 * local click and engagement state; a tap or long press on an ad sets that state with a date.
 */
@AndroidEntryPoint
class LocalClickTestActivity : Hilt_LocalClickTestActivity() {

    @Inject
    lateinit var slideAdRepository: SlideAdRepository

    lateinit var mLocalClickGridAdapter: LocalClickGridAdapter

    private lateinit var swipeRefresh: SwipeRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_click_test)
        mLocalClickGridAdapter = LocalClickGridAdapter(this, slideAdRepository)
        findViewById<RecyclerView>(R.id.local_click_list).apply {
            layoutManager = GridLayoutManager(this@LocalClickTestActivity, 2)
            adapter = mLocalClickGridAdapter
        }
        swipeRefresh = findViewById(R.id.local_click_refresh)
        // The refresh case of unnamed.DelegatingCallback3, written here: that merged class also implements
        // library-internal interfaces and cannot be compiled outside those libraries.
        swipeRefresh.setOnRefreshListener { refreshAds(this) }
        findViewById<Button>(R.id.unlock_time_analysis).setOnClickListener { startUnlockTimeAnalysis(this) }
        slideAdRepository.externalLockScreenAds.observe(this, DebugObserver(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Pull to refresh: fetches the ads again; the list follows through the observer. */
        fun refreshAds(activity: LocalClickTestActivity) {
            activity.slideAdRepository.refreshAds()
            activity.swipeRefresh.isRefreshing = false
        }

        /** Counts how many listed ads are locally clicked and engaged. */
        fun startUnlockTimeAnalysis(activity: LocalClickTestActivity) {
            val ads = activity.mLocalClickGridAdapter.adsList
            val clicked = ads.count { it.adStatus.userAction.click }
            val engaged = ads.count { it.adStatus.userAction.engagement }
            Toast.makeText(activity, "ads ${ads.size}, clicked $clicked, engaged $engaged", Toast.LENGTH_LONG).show()
        }
    }
}
