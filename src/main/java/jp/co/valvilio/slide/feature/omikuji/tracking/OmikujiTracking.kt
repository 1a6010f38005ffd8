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
            // Banner impressions and clicks are ad events for the GCP tracker; every other
            // event is logged to Firebase.
            OmikujiEvent.BannerImp -> gcpTracking.trackAd(TrackingActionType.IMPRESSION, data)
            OmikujiEvent.BannerClick -> gcpTracking.trackAd(TrackingActionType.CLICK, data)
            else -> fbTracking.trackEvent(event, data)
        }
    }

    /** Start button of the omikuji home screen. */
    fun onHomeButtonClicked() = track(OmikujiEvent.HomeStartClick)

    /** Close button of the omikuji sheet: logged as the close event of the route on screen. */
    fun onCloseClicked(route: String) {
        when (route) {
            "game" -> track(OmikujiEvent.GameCloseClick)
            "video" -> track(OmikujiEvent.VideoCloseClick)
            else -> track(OmikujiEvent.HomeCloseClick)
        }
    }
}
