/*
 * Opens the login screen from the toolbar: it records the click, starts the login activity tagged
 * with its source, then finishes the host activity so that Back does not return to it.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Intent
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.login.LoginActivityV3
import jp.co.valvilio.slide.service.tracking.ClickView

internal class HomeFragmentLoginClickListener(
  private val activity: TrendDemoActivity,
) : () -> Unit {
  override fun invoke() {
    activity.clickTrackingService.track(ClickView.home_login_click)
    val intent = Intent(activity, LoginActivityV3::class.java)
    intent.putExtra("login_source", "toolbar")
    activity.startActivity(intent)
    activity.finish()
  }
}
