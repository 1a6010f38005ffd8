/*
 * Records a POINT_EARN action for an ad by forwarding its screen, points and position to
 * trackAction, with -1 as the final argument.
 */
package jp.co.valvilio.slide.service.tracking

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType

internal suspend fun trackPointEarn(network: AdTrackingServiceNetwork, ad: SlideAdModel, screenType: ScreenType, points: Int, position: Int) {
    network.trackAction(ad, TrackingActionType.POINT_EARN, screenType, points, position, -1)
}
