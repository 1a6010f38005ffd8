/*
 * Turns omikuji banner events into ad-service calls for the ad model carried in the tracking data.
 * Every other argument is a fixed value, so only the ad model differs from one call to the next.
 */
package jp.co.valvilio.slide.feature.omikuji.tracking

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.service.tracking.AdTrackingService

@Singleton
class OmikujiGcpTracking @Inject constructor(
    private val adTrackingService: AdTrackingService,
) {

    fun trackAd(actionType: TrackingActionType, data: OmikujiTrackingData) {
        // Data without an ad model, such as BundleData, ends the call here with nothing sent.
        // DefaultData still passes with its default model.
        val ad = data.let {
            (it as? SlideModelDataType)?.slideAdModel
        } ?: return

        // Only CLICK (the banner click, sent as the ad's outcome) and IMPRESSION reach the ad
        // service. Any other action type sends nothing.
        when (actionType) {
            // For example, a click on DefaultData sends status "NONE", group 0 and ScreenType.ALL
            // along with that default model.
            TrackingActionType.CLICK ->
                adTrackingService.trackAdOutcome(
                    status = "NONE",
                    targetGroupType = 0,
                    adItem = ad,
                    screenType = ScreenType.ALL,
                    reason = true,
                )

            // Uses the same fixed name, position and screen as the click branch.
            TrackingActionType.IMPRESSION ->
                adTrackingService.trackAdView(
                    name = "NONE",
                    position = 0,
                    adItem = ad,
                    screenType = ScreenType.ALL,
                )

            else -> {}
        }
    }

}
