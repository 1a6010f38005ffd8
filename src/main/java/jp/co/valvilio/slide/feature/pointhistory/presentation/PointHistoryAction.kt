/*
 * One-shot events the point history view model emits for the screen to carry out: navigate to a
 * URL or screen, close, show a network error or load an ad web view.
 */
package jp.co.valvilio.slide.feature.pointhistory.presentation

import jp.co.valvilio.slide.common.ads.model.SlideAdModel

sealed interface PointHistoryAction {
    data class NavigateToAppDriver(val url: String) : PointHistoryAction
    data class NavigateToLinkShare(val url: String) : PointHistoryAction
    data object ShowNetworkError : PointHistoryAction
    data object NavigateToPointHistoryLog : PointHistoryAction
    data object Close : PointHistoryAction
    data object NavigateToPointClub : PointHistoryAction
    /**
     * With no argument this carries a default SlideAdModel().
     */
    data class LoadAdWebView(val slideAdModel: SlideAdModel = SlideAdModel()) : PointHistoryAction
}
