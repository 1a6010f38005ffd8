/*
 * Runs a toolbar action on the main screen, chosen by slot: slot 1 opens the payment destination,
 * slot 0 starts login, and any other slot only reads a flag. Slots 0 and 1 record a click before
 * acting and then return Unit.
 */
package unnamed

import android.content.Intent
import jp.co.valvilio.slide.domain.buildReferralUri
import jp.co.valvilio.slide.domain.isAppInstalled
import jp.co.valvilio.slide.domain.openInBrowser

import jp.co.valvilio.slide.MainActivity

class HomeMenuAction(val activity: MainActivity, val slot: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val activity = activity
        when (slot) {
            1 -> {
                activity.clickTrackingService.trackClick(jp.co.valvilio.slide.service.tracking.ClickView.home_header_pay_click)
                // If the payment app is installed, a referral URI is built and opened in the
                // browser; otherwise a web view screen loads a short link instead.
                if (activity.isAppInstalled("jp.co.valvilio.pay")) {
                    val payMerchantId = activity.buildReferralUri("finance.static-content.example/pay/app/link/pay-home/index.html")
                    // A null URI skips opening anything, so the tap does nothing beyond the click
                    // record.
                    payMerchantId?.let { activity.openInBrowser(it) }
                } else {
                    activity.startActivity(
                        jp.co.valvilio.slide.webview.view.SimpleWebViewActivity.createIntent(
                            activity,
                            "https://short.example/hfFQqw",
                            "",
                            false,
                            null,
                            false,
                            jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen.HomeScreen,
                        )
                    )
                }
                return Unit
            }
            0 -> {
                activity.clickTrackingService.trackClick(jp.co.valvilio.slide.service.tracking.ClickView.home_login_click)
                val loginIntent = Intent(activity, jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3::class.java)
                jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3.Companion.addLoginSourceTag(loginIntent, "toolbar")
                activity.startActivity(loginIntent)
                // Finishing the main activity removes it from the back stack once login starts.
                activity.finish()
                return Unit
            }
            else -> {
                // Any slot other than 0 or 1 returns termsShownFlag as the result instead of Unit.
                return activity.termsShownFlag
            }
        }
    }
}
