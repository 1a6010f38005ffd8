package jp.co.valvilio.slide.feature.home.presentation

import android.content.Context

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

private class OpenAdInBrowser(
    private val context: Context,
    private val model: SlideAdModel
) : Function0<Unit> {
    override fun invoke() {
        // With a landing page, the ad is opened at that page as its landing page URL.
        val adModel =
            if (model.localAdWebViewData?.landingPage != null) {
                // All other fields of the original model are passed on unchanged.
                model.copy(
                    adDetail = model.adDetail.copy(landingPageUrl = model.localAdWebViewData.landingPage)
                )
            } else {
                model
            }
        // The title, the "0" argument, ScreenType.ALL and the null argument stay the same for
        // every ad opened here.
        context.startActivity(
            WebViewHelper.createIntent(
                context,
                adModel,
                "Runa",
                "0",
                ScreenType.ALL,
                null
            )
        )
    }
}
