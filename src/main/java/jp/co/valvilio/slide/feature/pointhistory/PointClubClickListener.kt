/*
 * Handles a tap by recording a click event, then opening a web page in SimpleWebViewActivity from
 * a coroutine in the fragment's lifecycle scope.
 */
package jp.co.valvilio.slide.feature.pointhistory

import android.view.View
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import kotlinx.coroutines.launch

class PointClubClickListener(private val fragment: PointHistoryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.fragment.clickTrackingService.trackClick(ClickView.point_history_point_club_click)
        // Because it runs in the fragment's lifecycle scope, this launch is cancelled if that
        // lifecycle is destroyed before it finishes.
        fragment.lifecycleScope.launch {
            val intent = SimpleWebViewActivity.createIntent(
                fragment.activity, "https://points.example/history/", "ExamplePoints", true, "13", false,
                TrackingScreen.HistoryScreen)
            fragment.startActivity(intent)
        }
    }
}
