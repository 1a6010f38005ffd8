package jp.co.valvilio.slide.feature.home.presentation

import android.content.Context

import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

private class OpenAdInBrowser(
    private val context: Context,
    private val model: SlideAdModel
) : Function0<Unit> {
    override fun invoke() {
        // With a landing page, a fresh model that only carries the "runa-ext" link is opened.
        val adModel =
            if (model.localAdWebViewData.landingPage != null) {
                // All other fields keep the SlideAdModel defaults, so none of the original model's
                // data is passed on.
                SlideAdModel(
                    adDetail = SlideAdDetailModel(linkTo = "runa-ext")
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
