/*
 * Forwards a home-screen ad click to the fragment's tracking service, turning the zero-based
 * position into a one-based one.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

internal suspend fun trackAdClick(fragment: HomeFragment, position: Int, adModel: SlideAdModel) {
    fragment.mAdTrackingService.logAdClick("NONE", position + 1, adModel, ScreenType.ALL)
}
