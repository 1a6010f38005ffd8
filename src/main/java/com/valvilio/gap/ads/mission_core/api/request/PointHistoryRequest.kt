/*
 * Describes the whole point-history request: the base URL from requestInfo plus a fixed path,
 * logged before use, with no body.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.PointHistoryResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest

import java.util.HashMap

class PointHistoryRequest(
    private val requestInfo: RewardRequestInfo,
) : BaseRewardRequest<HashMap<String, *>, PointHistoryResponse>(requestInfo) {
    /**
     * Null here means no payload; setMethod is not overridden, so the HTTP method comes from the
     * base classes.
     */
    override fun body(): HashMap<String, *>? {
        return null
    }

    override fun getRequestUrl(): String {
        return StringBuilder(requestInfo.url)
            .append("/points/v3/history/all")
            .toString().apply { RewardDebugLog.debug("PointHistoryRequest", "Request URL: $this") }
    }
}
