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
        // Only data carrying an ad model is reported. BundleData returns here without sending
        // anything.
        val ad = data.let {
            (it as? SlideModelDataType)?.slideAdModel
        } ?: return

        // Only OUTCOME and IMPRESSION reach the ad service. Any other action type sends nothing.
        when (actionType) {
            TrackingActionType.OUTCOME ->
                adTrackingService.trackAdOutcome(
                    screenName = "NONE",
                    screenId = 0,
                    ad = ad,
                    position = ScreenType.ALL,
                    isConversation = true,
                )

            TrackingActionType.IMPRESSION ->
                adTrackingService.trackAdView(
                    screenName = "NONE",
                    screenId = 0,
                    model = ad,
                    position = ScreenType.ALL,
                )

            else -> {}
        }
    }

}
