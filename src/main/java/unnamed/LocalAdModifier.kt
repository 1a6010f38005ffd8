/*
 * Fills a SlideAdModel.Builder with local web-ad settings taken from the template's web data, the
 * card info and an existing ad model, choosing the variant by mode. Mode 0 sets up a full-size
 * RUNA_WEB ad without card UI. Any other mode sets RUNA_WEB_CARD and leaves size and card UI as
 * the builder holds them.
 */
package unnamed

import android.view.ViewGroup
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.service.ad.runa.WebCardInfo

class LocalAdModifier(val webData: TemplateData.SimpleWeb, val cardInfo: WebCardInfo, val adModel: SlideAdModel, val mode: Int) : Function1<SlideAdModel.Builder, Unit> {
   override fun invoke(it: SlideAdModel.Builder) {

      when(mode)
      {
         0 -> {
            // Interaction is on only when webviewClickAction is above 1: 2 turns it on, while 0 or
            // 1 leaves it off.
            val hasClick = webData.webviewClickAction > 1
            // The viewable tracking URL is set only when the card info has a spot id; otherwise it
            // is null.
            val impUrl = if (cardInfo.hasSpotId) "https://tracking.example/inview?" else null
            it.localAdWebViewData =
               LocalAdWebViewData(
                  interaction = hasClick,
                  label = adModel.adDetail.label,
                  viewableTrackingUrl = impUrl
               )
            it.localAdType = LocalAdType.RUNA_WEB
            // Width and height are both MATCH_PARENT, so the ad fills its parent.
            it.localAdWidth = ViewGroup.LayoutParams.MATCH_PARENT
            it.localAdHeight = ViewGroup.LayoutParams.MATCH_PARENT
            it.localAdCardUi = false
         }
         else -> {
            val hasClick = webData.webviewClickAction > 1
            val impUrl = if (cardInfo.hasSpotId) "https://tracking.example/inview?" else null
            it.localAdWebViewData =
               LocalAdWebViewData(
                  interaction = hasClick,
                  label = adModel.adDetail.label,
                  viewableTrackingUrl = impUrl
               )
            // Only the type changes here; width, height and card UI keep the values already in the
            // builder.
            it.localAdType = LocalAdType.RUNA_WEB_CARD
         }
      }
   }

}
