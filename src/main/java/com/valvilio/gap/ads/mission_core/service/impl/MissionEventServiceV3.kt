/*
 * Exposes the mission-event mapping lookup as a suspending call that runs submitMissionEvent on a
 * dispatcher, Dispatchers.IO by default, forwarding its eight arguments in the same order.
 */
package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.mission_core.api.BaseApi
import com.valvilio.gap.ads.mission_core.service.MissionEventService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MissionEventServiceV3(
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : MissionEventService {
    override suspend fun getMissionEventMapping(
        url: String,
        token: String,
        appCode: String,
        version: String,
        devicetype: Int,
        adid: String,
        acceptLanguage: String,
        appname: String
    ): BaseApi {
        return withContext(defaultDispatcher) {
            // Unlike the other services, the result is returned without a cast, so
            // submitMissionEvent must already yield a BaseApi.
            submitMissionEvent(
                url,
                token,
                appCode,
                version,
                devicetype,
                adid,
                acceptLanguage,
                appname
            )
        }

    }
}
