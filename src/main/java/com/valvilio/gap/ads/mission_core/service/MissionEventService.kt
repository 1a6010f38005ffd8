package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.api.BaseApi

/** The reward API calls for mission events; the SDK's implementation is service.impl.MissionEventServiceV3. */
interface MissionEventService {
    suspend fun getMissionEventMapping(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi
}
