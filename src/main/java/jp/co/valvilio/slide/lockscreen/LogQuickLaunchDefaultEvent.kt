package jp.co.valvilio.slide.lockscreen

import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/** Wrapper to log a quick-launch default event using AdTrackingService. */
suspend fun LockScreenKotlinActivity.logQuickLaunchDefaultEvent(adModel: SlideAdModel) {
    // Logged as a click on the lock screen placement for the given ad.
    mAdTrackingService.trackAdView("LOCKSCREEN", 0, adModel, ScreenType.LOCKSCREEN)
}
