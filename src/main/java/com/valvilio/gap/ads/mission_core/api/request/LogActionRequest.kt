/*
 * Sends a POST for one action code to <base>/actions/v3/<encoded app code>/<encoded action code>,
 * with an empty RpsMap as the body. The request info and action code are also passed to
 * RewardValidateRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.LogActionResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.RewardValidateRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

internal class LogActionRequest(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String
) : RewardValidateRequest<HashMap<String, out Any>, LogActionResponse>(requestInfo, actionCode) {

    override fun getRequestUrl(): String {
        // MissionDetailsRequest builds this same path with its own code, so changing the format
        // here does not change that class's URL.
        val url = "${requestInfo.url}/actions/v3/${StringHelpers.urlEncode(requestInfo.appCode)}/${StringHelpers.urlEncode(actionCode)}"
        RewardDebugLog.debug("LogActionRequest", "Request URL: $url")
        return url
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    /**
     * An empty map is returned instead of null, so this POST always has a body object to send.
     */
    override fun body(): HashMap<String, out Any> {
        return RpsMap<String, Any>()
    }
}
