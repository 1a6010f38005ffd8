/*
 * Requests the mission list from <base>/actions/v3/<encoded app code> and maps it to
 * MissionResponse, the same response type MissionListRequest reads from a different path.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.MissionResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

internal class MissionListProgressRequest(private val requestInfo: RewardRequestInfo):
    BaseRewardRequest<HashMap<String, out Any>, MissionResponse>(requestInfo){

    override fun getRequestUrl(): String {
        val url = "${requestInfo.url}/actions/v3/${StringHelpers.urlEncode(requestInfo.appCode)}"
        RewardDebugLog.debug("MissionListRequest", "Request URL: $url")
        return url
    }

    /**
     * No body is built, and the method is left to BaseRewardRequest.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }
}
