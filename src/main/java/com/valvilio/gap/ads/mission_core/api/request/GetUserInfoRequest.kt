/*
 * Reads member information with a GET to <base>/auth/v3/member-info/<encoded app code>, taking the
 * base URL and app code from the request info that is also handed to BaseRewardRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.GetUserInfoResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

internal class GetUserInfoRequest(
    private val requestInfo: RewardRequestInfo
) : BaseRewardRequest<HashMap<String, out Any>, GetUserInfoResponse>(requestInfo) {

    /**
     * A GET carries no body, so none is built.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }

    override fun getRequestUrl(): String {
        val url = "${requestInfo.url}/auth/v3/member-info/${StringHelpers.urlEncode(requestInfo.appCode)}"
        RewardDebugLog.debug("GetUserInfoRequest", "Request URL: $url")
        return url
    }

    override fun setMethod(): Request.Method {
        return Request.Method.GET
    }
}
