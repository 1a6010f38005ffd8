package jp.co.valvilio.slide.feature.pointhistory.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/**
 * Clicks of the point-history Compose UI; PointHistoryViewModel turns them into actions.
 */
interface PointHistoryEventHandler {
    fun onOpenIndex()
    fun onHistoriesClick()
    fun onFaqClick()
    fun onLinkShareHistoryClick()
    fun onLinkShareStoreListClick()
    fun onPointHistoryLogClick()
    fun onCloseClick()
    fun onAdClick(slideAdModel: SlideAdModel)
    fun onPointClubClick()
    fun onLoadAdWebView(slideAdModel: SlideAdModel)
}
