package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events

/** The reward API calls for tracking events; the SDK's implementation is service.impl.EventTrackingServiceImpl. */
interface EventTrackingService {
    suspend fun sendEvents(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String, events: Events): BaseApi
}
