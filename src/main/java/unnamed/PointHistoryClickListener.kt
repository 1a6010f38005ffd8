/*
 * Handles the two tappable entries of the point history screen. Each one first records a click
 * through the fragment's tracking service and then navigates. Kind 0 opens the point history page
 * in SimpleWebViewActivity with an extra boolean flag. Any other kind opens the reward portal.
 */
package unnamed

import android.content.Intent
import android.view.View

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment
import jp.co.valvilio.slide.service.rewardsdk.RakutenRewardHelper
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity

/** Click handler of the point history screen: opens the point list ([kind] 0) or the reward portal. */
class PointHistoryClickListener(val pointHistoryFragment: PointHistoryFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
    0 -> {
        val fragment: PointHistoryFragment = pointHistoryFragment
        // The click is tracked before the intent is built, so it is counted even if starting the
        // activity fails.
        fragment.clickTrackingService.trackClick(ClickView.point_history_point_list_click)
        val intent: Intent = SimpleWebViewActivity.newIntent(
            fragment.activity,
            "https://02.api.screen.portal.example/2/users/point/historyHtmlNew",
            fragment.resources.getString(R.string.web_title_point_history),
            true, "13",
            false,
            TrackingScreen.HistoryScreen)
        // This extra is added on top of whatever extras newIntent already put on the intent.
        intent.putExtra("weekPointSpecial", true)
        fragment.startActivity(intent)
    }
    else -> {
        val fragment2: PointHistoryFragment = pointHistoryFragment
        fragment2.clickTrackingService.trackClick(ClickView.point_history_reward_portal_click)
        // Unlike kind 0, the portal is opened through a static helper, and no fragment or activity
        // is passed to it.
        RakutenRewardHelper.openPortal()
    }
}
    }

}
