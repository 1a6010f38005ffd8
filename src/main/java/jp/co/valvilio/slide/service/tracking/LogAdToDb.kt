package jp.co.valvilio.slide.service.tracking

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType

/**
 * Logs the ad to the local database; an ad id that cannot be parsed becomes 0.
 */
suspend fun AdTrackingServiceNetwork.logAdToDb(
    model: SlideAdModel,
    trackingType: TrackingActionType,
    screenType: ScreenType,
    slideAdId: String,
    columnId: Int,
    slot: Int
) {
    // A non-numeric, empty or out-of-range id such as "12a" or "2147483648" makes parseInt throw,
    // giving 0.
    val id = try {
        Integer.parseInt(slideAdId)
    } catch (e: Exception) {
        0
    }
    this.loggingAdToDb(model, trackingType, screenType, id, columnId, slot)
}
