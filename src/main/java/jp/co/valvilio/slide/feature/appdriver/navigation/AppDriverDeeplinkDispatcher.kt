/*
 * Turns a URL caught under the Sps deeplink schema into an Activity launch through the injected
 * Intent builder, then reports the raw URL to tracking.
 */
package jp.co.valvilio.slide.feature.appdriver.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import jp.co.valvilio.slide.core.ui.webview.DeeplinkDispatcher
import jp.co.valvilio.slide.core.ui.webview.SpsWebViewDeeplinkSchema

internal class AppDriverDeeplinkDispatcher(
    private val deeplinkHandler: (Uri) -> Intent,
    private val context: Context,
    private val trackEvent: (String) -> Unit,
) : DeeplinkDispatcher {
    override val deeplinkSchema: SpsWebViewDeeplinkSchema = SpsWebViewDeeplinkSchema.Sps

    override fun dispatch(url: String) {
        val uri = Uri.parse(url)

        val intent = deeplinkHandler(uri)
        ContextCompat.startActivity(context, intent, null)

        // Runs only after startActivity returns, so a launch that throws records no event.
        trackEvent(url)
    }
}
