/*
 * Sends one batch of tracking events to the endpoint in a single suspend call. It reads the token,
 * app code, device type, ad id, app name and language from shared singletons each time it runs.
 * Failure logs a warning and passes the response body to the use case, while success only logs,
 * and neither branch returns a value or throws.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.impl.EventTrackingServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase

class EventTrackingSender(
  private val service: EventTrackingServiceImpl,
  private val apiCallUseCase: ApiCallUseCase,
) {

  suspend fun sendTrackingEvents(eventTrackingRequest: Events) {
    RewardDebugLog.debug(TAG, "Sending Events....")
    // The whole request is written to the debug log before the call is made.
    RewardDebugLog.debug(TAG, eventTrackingRequest.toString())
    when (
      val api = service.sendEvents(
        RakutenRewardConst.pixiuUrl(),
        RewardSDKApiInfoModule.token,
        RewardSDKApiInfoModule.appCode,
        "7.6.2",
        RewardSDKApiInfoModule.getDeviceType(),
        RewardSDKApiInfoModule.adid,
        LanguageSupportWrapper.language,
        RewardSDKApiInfoModule.appName,
        eventTrackingRequest,
      )
    ) {
      is ApiFailed -> {
        RewardDebugLog.warn(TAG, "API Error")
        // When the failed result has no response, null is passed as the body.
        apiCallUseCase.logResponseBody(TAG, api.response?.body)
      }

      is ApiSuccess -> {
        RewardDebugLog.debug(TAG, "Events sent")
      }
    }
  }

  companion object {
    /**
     * Every log line from this sender is written under this tag.
     */
    private const val TAG = "EventTrackingModule"
  }
}
