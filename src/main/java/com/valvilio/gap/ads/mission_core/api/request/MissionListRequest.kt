/*
 * Requests the mission list from the v2 path <base>/mission/api/v2/sdkmission/mission/<encoded app
 * code>, producing the same MissionResponse type as MissionListProgressRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.mission_core.api.model.MissionResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

internal class MissionListRequest(private val requestInfo: RewardRequestInfo): BaseRewardRequest<HashMap<String, out Any>, MissionResponse>(requestInfo){
    override fun getRequestUrl(): String {
        // Unlike the other mission requests, this URL is not written to the debug log.
        val url =  "${requestInfo.url}/mission/api/v2/sdkmission/mission/${StringHelpers.urlEncode(requestInfo.appCode)}"
        return url
    }
    /**
     * No body is built, and the method comes from BaseRewardRequest.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }

}
