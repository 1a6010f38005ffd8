/*
 * Records a lock screen ad outcome for the given ad with fixed arguments "LOCKSCREEN", 0,
 * LOCKSCREEN screen type and false.
 */
package jp.co.valvilio.slide.lockscreen

import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/** Wrapper for ad impression tracking. */
suspend fun LockScreenKotlinActivity.logAdImpression(adModel: SlideAdModel) {
    mAdTrackingService.trackAdOutcome("LOCKSCREEN", 0, adModel, ScreenType.LOCKSCREEN, false)
}
