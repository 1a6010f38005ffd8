/*
 * Opens an ad in a web view activity when invoked. If the ad carries local web view data with a
 * landing page, a copy of the ad gets that page as its landing page URL. The fixed "Runa", "0" and
 * ScreenType.ALL arguments go with it into the intent.
 */
package jp.co.valvilio.slide.feature.home.ui

import android.content.Context
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

internal class OpenRunaActivityAction(
    private val context: Context,
    private val adModel: SlideAdModel,
) : () -> Unit {
    override fun invoke() {
        // An ad with a landing page is opened at that page as its landing page URL.
        val model = if (adModel.localAdWebViewData?.landingPage != null) {
            // Only the nested adDetail is replaced, so the original adModel is left unchanged.
            adModel.copy(adDetail = adModel.adDetail.copy(landingPageUrl = adModel.localAdWebViewData.landingPage))
        } else {
            adModel
        }
        // Uses the context held since construction, so the activity starts from whatever that
        // context is.
        this.context.startActivity(
            WebViewHelper.newIntent(
                context,
                model,
                "Runa",
                "0",
                ScreenType.ALL
            )
        )
    }
}
