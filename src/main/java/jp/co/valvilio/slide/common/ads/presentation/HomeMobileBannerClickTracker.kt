/*
 * Sends a single home mobile banner click event, with bannerId passed as the banner URL, through
 * the AdViewModel's TrackBehaviorEventUseCase.
 */
package jp.co.valvilio.slide.common.ads.presentation

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData

class HomeMobileBannerClickTracker(
    private val adViewModel: AdViewModel,
    private val bannerId: String
) {

    /**
     * Builds a fresh event on every call and suspends for as long as performTracking does.
     */
    suspend fun track() {
        val trackingEvent = GenericBehaviorAction.HomeMobileBannerClick(
            actionData = GenericBehaviorActionData.HomeMobileBannerClick(
                bannerUrl = bannerId
            )
        )
        adViewModel.trackBehaviorEventUseCase.performTracking(trackingEvent)
    }
}
