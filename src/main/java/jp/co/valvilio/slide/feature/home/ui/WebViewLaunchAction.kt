package jp.co.valvilio.slide.feature.home.ui

import android.content.Context
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper

internal class WebViewLaunchAction(
  private val context: Context,
  private val model: SlideAdModel,
) : () -> Unit {
  /**
   * The landing-page branch passes the incoming model on with the web view data's landing page.
   */
  override fun invoke() {
    // With a landing page, open the same ad at that page as its landing page URL
    val launchModel = if (model.localAdWebViewData?.landingPage != null) {
      model.copy(
        adDetail = model.adDetail.copy(landingPageUrl = model.localAdWebViewData.landingPage),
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
