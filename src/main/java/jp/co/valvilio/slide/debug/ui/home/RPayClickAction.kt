/*
 * Handles the pay header click: it records the click, then opens either the installed pay app with
 * a deep link or an in-app web view.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Intent
import android.net.Uri
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.service.tracking.ClickView
import jp.co.valvilio.slide.webview.SimpleWebViewActivity

internal class RPayClickAction(
    private val activity: TrendDemoActivity
) : () -> Unit {
    override fun invoke() {
        // Tracking runs before any launch is attempted, so the click is logged whichever screen
        // opens afterwards.
        activity.clickTrackingService.track(ClickView.home_header_pay_click)

        val context = activity
        val intent = Intent()
            .apply {
                action = Intent.ACTION_VIEW
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

        // Opens the pay app when installed, otherwise falls back to a web view.
        val launch = context.packageManager.getLaunchIntentForPackage("jp.co.valvilio.pay")
        val intent2 =
            if (launch != null && context.packageManager.resolveActivity(launch, 0) != null) {
                launch.apply {
                    // The package's launch intent is reused but turned into a view intent that
                    // carries the deep link URI.
                    data = Uri.parse("rakutenpay://?referrerUrl=sps_deeplink")
                    action = Intent.ACTION_VIEW
                }
            } else {
                SimpleWebViewActivity.createIntent(
                    context,
                    "https://pay.example/app",
                    "",
                    false,
                    false
                )
            }
        context.startActivity(intent2)
    }
}
