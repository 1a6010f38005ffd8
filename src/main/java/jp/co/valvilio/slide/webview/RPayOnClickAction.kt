package jp.co.valvilio.slide.webview

import android.content.Intent
import android.net.Uri

/**
 * Handler for the pay button. It opens the wallet app when an activity resolves for its launch
 * intent, and otherwise opens the wallet app's store page.
 */
internal class RPayOnClickAction(private val activity: WebViewActivity3) : () -> Unit {

	override fun invoke() {
		var intent = activity.packageManager.getLaunchIntentForPackage("jp.co.valvilio.pay")
		if (intent != null && activity.packageManager
				.resolveActivity(intent, 0) != null
		) {
			intent.data = Uri.parse("walletapp://?referrerUrl=sps_deeplink")
			intent.action = Intent.ACTION_VIEW
		} else { // Start Google Play
			// The referrer value is percent-encoded (%3D, %26) so that it stays a single query
			// parameter.
			intent = Intent(Intent.ACTION_VIEW)
			intent.data =
				Uri.parse(
					"market://details?" +
						"id=" +
						"jp.co.valvilio.pay" +
						"&referrer=adjust_reftag%3DADJUST_REFTAG%26utm_source%3DStatic%26utm_campaign%3DSPS%26utm_content%3Dspsdeeplink"
				)
			intent.putExtra("packageName", activity.packageName)
		}
		activity.startActivity(intent)
	}
}
