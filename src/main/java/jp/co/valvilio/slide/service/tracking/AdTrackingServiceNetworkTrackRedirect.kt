/*
 * Records an ad redirect by passing the model, screen and position to trackAd with the REDIRECT
 * action and -1 for both final arguments.
 */
package jp.co.valvilio.slide.service.tracking

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType

suspend fun AdTrackingServiceNetwork.trackRedirect(
    model: SlideAdModel,
    screen: ScreenType,
    position: Int
) {
    trackAd(model, TrackingActionType.REDIRECT, screen, position, -1, -1)
}
