package jp.co.valvilio.slide.feature.home.presentation

import android.content.Context
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

private class HomeAdLaunchAction(
    private val context: Context,
    private val adModel: SlideAdModel,
) : () -> Unit {

    @Suppress("DontChainMethodCalls")
    override fun invoke() {
        // With a landing page, the original ad model is replaced by one carrying only the
        // "runa-ext" resource type. Otherwise the original model is passed on unchanged.
        val navigationAdModel: SlideAdModel = adModel.let {
            val hasLandingPage = adModel.localAdWebViewData.landingPage != null
            if (hasLandingPage) {
                // a fresh model that only carries the external resource type
                SlideAdModel(adDetail = SlideAdDetailModel(resourceType = "runa-ext"))
            } else it
        }

        context.startActivity(
            WebViewHelper.createIntent(
                requireContext = context,
                adModel = navigationAdModel,
                route = "Runa",
                entryPoint = "0",
                screenType = ScreenType.ALL,
                pageInfo = null,
            ),
        )
    }
}
