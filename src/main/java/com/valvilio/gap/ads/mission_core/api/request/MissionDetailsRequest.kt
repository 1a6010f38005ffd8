/*
 * Requests the item for one action code from <base>/actions/v3/<encoded app code>/<encoded action
 * code>, the same path LogActionRequest posts to, and maps the reply to MissionItemResponse.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.MissionItemResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.RewardValidateRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

internal class MissionDetailsRequest(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String,
) : RewardValidateRequest<HashMap<String, out Any>, MissionItemResponse>(requestInfo, actionCode) {

    override fun getRequestUrl(): String {
        val url = "${requestInfo.url}/actions/v3/${StringHelpers.urlEncode(requestInfo.appCode)}/${StringHelpers.urlEncode(actionCode)}"
        RewardDebugLog.debug("MissionDetailsRequest", "Request URL: $url")
        return url
    }

    /**
     * This class has no setMethod override, so the method is whatever RewardValidateRequest or its
     * bases default to; no body is built.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }
}
