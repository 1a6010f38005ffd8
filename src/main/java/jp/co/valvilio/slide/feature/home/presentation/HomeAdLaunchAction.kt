package jp.co.valvilio.slide.feature.home.presentation

import android.content.Context
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

private class HomeAdLaunchAction(
    private val context: Context,
    private val adModel: SlideAdModel,
) : () -> Unit {

    @Suppress("DontChainMethodCalls")
    override fun invoke() {
        // With a landing page, the ad model is passed on with that page as its landing page URL.
        // Otherwise the original model is passed on unchanged.
        val navigationAdModel: SlideAdModel = adModel.let {
            val hasLandingPage = adModel.localAdWebViewData?.landingPage != null
            if (hasLandingPage) {
                // the same ad, opened at the web view data's landing page
                it.copy(adDetail = it.adDetail.copy(landingPageUrl = it.localAdWebViewData?.landingPage))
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
