package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.api.BaseApi

/** The reward API calls for missions, claims, point history and actions; the SDK's implementation is service.impl.MissionServiceV3. */
interface MissionService {
    suspend fun claimItem(url: String, token: String, appCode: String, actionCode: String, achievedDate: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun getMissionDetails(url: String, token: String, appCode: String, actionCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun getMissions(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun getMissionsLite(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun getPointHistory(url: String, token: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun getUnclaimedItems(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String): BaseApi

    suspend fun logAction(url: String, token: String, appCode: String, actionCode: String, version: String, devicetype: Int, adid: String, appname: String): BaseApi
}
