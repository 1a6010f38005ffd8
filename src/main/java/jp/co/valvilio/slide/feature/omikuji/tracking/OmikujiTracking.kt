package jp.co.valvilio.slide.feature.omikuji.tracking

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.tracking.TrackingActionType

@Singleton
class OmikujiTracking @Inject constructor(
    private val fbTracking: OmikujiFbTracking,
    private val gcpTracking: OmikujiGcpTracking,
) {
    /**
     * DefaultData is a SlideModelData, so leaving out the data still sends ad events with the
     * default ad model.
     */
    fun track(event: OmikujiEvent, data: OmikujiTrackingData = OmikujiTrackingData.DefaultData) {
        when (event) {
            OmikujiEvent.OMIKUZA_LANDING,
            OmikujiEvent.OMIKUZA_LANDING_FORCE_ENDED,
            OmikujiEvent.WIN_IMPRESSION,
            OmikujiEvent.LOSE_IMPRESSION,
            OmikujiEvent.VOUCHER_ISSUED,
            OmikujiEvent.ELIGIBLE_TO_WHEEL,
            OmikujiEvent.INELIGIBLE_TO_WHEEL,
            ->
                fbTracking.trackEvent(event, data)

            // These log to Firebase first, then report an ad impression.
            OmikujiEvent.OMIKUZA_NEXT_BTN_REACH_LANDING,
            OmikujiEvent.OMIKUZA_CLOSE_BTN_REACH_LANDING,
            OmikujiEvent.OMIKUZA_FORCE_ENDED,
            ->
                fbTracking.trackEvent(event, data)
                    .also {
                        // The event name replaces the landing page URL on a copy of the ad. The
                        // caller's model stays unchanged. Non-ad data passes through as is.
                        val trackedData = if (data is SlideModelDataType) {
                            val trackedAd = data.slideAdModel.copy(
                                adDetail = data.slideAdModel.adDetail.copyWithLandingPageUrl(event.name),
                            )
                            OmikujiTrackingData.SlideModelData(trackedAd)
                        } else {
                            data
                        }
                        gcpTracking.trackAd(TrackingActionType.IMPRESSION, trackedData)
                    }

            OmikujiEvent.LANDING_AD_CLICK -> gcpTracking.trackAd(TrackingActionType.CLICK, data)
            OmikujiEvent.LANDING_AD_VIEW -> gcpTracking.trackAd(TrackingActionType.IMPRESSION, data)
        }
    }

}
