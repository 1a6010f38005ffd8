package jp.co.valvilio.slide.lockscreen

import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel

/** Logs the event of a remote campaign opened as an app using the AdTrackingService. */
suspend fun LockScreenKotlinActivity.openRemoteCampaignAsApp(adModel: SlideAdModel) {
    // Records the opening as a click on the lock screen placement.
    mAdTrackingService.trackAdView("LOCKSCREEN", 0, adModel, ScreenType.LOCKSCREEN)
}
