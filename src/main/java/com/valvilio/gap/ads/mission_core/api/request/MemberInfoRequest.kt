/*
 * Requests member init info by POSTing to <base>/auth/v3/init-info/<encoded app code>, using the
 * request info that is also passed to BaseRewardRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.MemberInfoResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

/***
 * Represents the request to fetch member information.
 *
 * @param requestInfo [RewardRequestInfo] containing necessary details like URL and App Code.
 */
internal class MemberInfoRequest(
    private val requestInfo: RewardRequestInfo
) : BaseRewardRequest<HashMap<String, out Any>, MemberInfoResponse>(requestInfo) {

    override fun getRequestUrl(): String {
        // The path segment is init-info, not the member-info path that GetUserInfoRequest uses.
        val url = "${requestInfo.url}/auth/v3/init-info/${StringHelpers.urlEncode(requestInfo.appCode)}"
        RewardDebugLog.debug("MemberInfoRequest", "Request URL: $url")
        return url
    }

    /**
     * The method below is POST, yet no body map is built here; what gets sent for a null body is
     * decided by the base classes.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }
}
