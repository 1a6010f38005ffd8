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
            // Click is enabled only for action values above 1: 2 gives true, 1 gives false.
            val hasClick = webData.getWebviewClickAction() > 1
            // The in-view URL is set only when in-view is enabled; otherwise it is null.
            val impUrl = if (cardInfo.inviewEnabled) "https://tracking.example/inview?" else null
            it.setLocalAdWebViewData(
               LocalAdWebViewData(
                  reportDetail = true,
                  hasClick = hasClick,
                  adLabel = adModel.getAdDetail().getLabel(),
                  imgUrl = impUrl
               )
            )
            // Mode 0 fills the parent without card UI. The other mode sets only the type and
            // leaves size and card UI unchanged.
            it.setLocalAdType(LocalAdType.RUNA_WEB)
            it.setLocalAdWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            it.setLocalAdHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            it.setLocalAdCardUi(false)
         }
         else -> {
            val hasClick = webData.getWebviewClickAction() > 1
            val impUrl = if (cardInfo.inviewEnabled) "https://tracking.example/inview?" else null
            it.setLocalAdWebViewData(
               LocalAdWebViewData(
                  reportDetail = true,
                  hasClick = hasClick,
                  adLabel = adModel.getAdDetail().getLabel(),
                  imgUrl = impUrl
               )
            )
            it.setLocalAdType(LocalAdType.RUNA_WEB_CARD)
         }
      }
   }

}
