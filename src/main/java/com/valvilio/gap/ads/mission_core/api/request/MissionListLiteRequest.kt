/*
 * Requests the lite mission list from <base>/actions/v3/lite/<encoded app code>, with the base URL
 * and app code taken from the request info that is also given to BaseRewardRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.MissionLiteResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

/***
 * An API request for fetching lite mission list.
 *
 * @param requestInfo [RewardRequestInfo] containing necessary details like URL and App Code.
 */
internal class MissionListLiteRequest(private val requestInfo: RewardRequestInfo):
    BaseRewardRequest<HashMap<String, out Any>, MissionLiteResponse>(requestInfo) {
    override fun getRequestUrl(): String {
        val url = "${requestInfo.url}/actions/v3/lite/${StringHelpers.urlEncode(requestInfo.appCode)}"
        RewardDebugLog.debug("MissionListLiteRequest", "Request URL: $url")
        return url
    }

    /**
     * No body is built, and with no method override the method comes from BaseRewardRequest.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }
}
