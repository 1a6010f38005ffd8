/*
 * Requests the unclaimed entries for one app: a bodyless call whose path embeds the URL-encoded
 * app code between the claims prefix and the unclaimed suffix.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.UnclaimedResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

class UnclaimRequest(
    private val requestInfo: RewardRequestInfo
) : BaseRewardRequest<HashMap<String, *>, UnclaimedResponse>(requestInfo) {

    override fun body(): HashMap<String, *>? {
        return null
    }

    override fun getRequestUrl(): String {
        return StringBuilder(requestInfo.url)
            .append("/claims/v3/")
            .append(StringHelpers.urlEncode(requestInfo.appCode))
            .append("/unclaimed")
            .toString().apply {
                RewardDebugLog.debug("UnclaimRequest", "Request URL: $this")
            }
    }
}
