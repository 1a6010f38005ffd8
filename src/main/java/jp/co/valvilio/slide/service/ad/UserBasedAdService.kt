/*
 * Declares factories for four user-based ad requests: setup, point, check and log. Each takes an
 * ad id plus success and error callbacks and returns the built request. Setup and point carry a
 * secret key, and check carries a check type.
 */
package jp.co.valvilio.slide.service.ad

import jp.co.valvilio.api.slide.io.SlideUserBasedAdCheckRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdLogRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdPointRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdSetupRequest
import unnamed.ActivityResponseCallback
import unnamed.LockscreenAdsTransform

interface UserBasedAdService {
    fun createSetupRequest(
        adId: String,
        secretKey: String,
        listener: ActivityResponseCallback,
        errorListener: ActivityResponseCallback
    ): SlideUserBasedAdSetupRequest

    fun createPointRequest(
        adId: String,
        secretKey: String,
        listener: ActivityResponseCallback,
        errorListener: ActivityResponseCallback
    ): SlideUserBasedAdPointRequest

    fun createCheckRequest(
        adId: String,
        checkType: SlideUserBasedAdCheckRequest.CheckType,
        listener: ActivityResponseCallback,
        errorListener: ActivityResponseCallback
    ): SlideUserBasedAdCheckRequest

    /**
     * Unlike the other three, the log request takes LockscreenAdsTransform callbacks and an action
     * string.
     */
    fun createLogRequest(
        adId: String,
        action: String,
        listener: LockscreenAdsTransform,
        errorListener: LockscreenAdsTransform
    ): SlideUserBasedAdLogRequest
}
