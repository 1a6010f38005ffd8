package jp.co.valvilio.slide.feature.home.ui

import android.content.Context
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

internal class WebViewLaunchAction(
  private val context: Context,
  private val model: SlideAdModel,
) : () -> Unit {
  /**
   * The external branch passes none of the incoming model's fields to the web view intent.
   */
  override fun invoke() {
    // With a landing page, open a fresh model that only carries the external schema marker
    val launchModel = if (model.localAdWebViewData.landingPage != null) {
      SlideAdModel(
        adDetail = SlideAdDetailModel(bqAdsSchema = "runa-ext"),
      )
    } else {
      model
    }
    // The same fixed source label, "0" argument and ScreenType.ALL are used for both models.
    context.startActivity(
      WebViewHelper.newIntent(
        context,
        launchModel,
        "Runa",
        "0",
        ScreenType.ALL,
      ),
    )
  }
}
