/*
 * Handles the rank header tap: it tracks the click, then opens a fixed rank reward web page with
 * an ACTION_VIEW intent that the fragment starts.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Intent
import android.net.Uri
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.service.tracking.ClickView

internal class HomeFragmentPointClubClickListener(
  private val activity: TrendDemoActivity,
  private val fragment: HomeFragment,
) : () -> Unit {

  override fun invoke() {
    activity.clickTrackingService.track(ClickView.home_header_rank_click)
    fragment.startActivity(
      Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://points.example/club/rank/reward/?scid=wi_grp_gmx_spstop"),
      ),
    )
  }
}
