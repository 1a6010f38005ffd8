/*
 * Describes a POST to the present-UI path under the base URL whose body carries the given action
 * code and the app code from requestInfo; the headers and the 10-second timeout come from
 * BaseRewardRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.PresentUIResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest

import java.util.HashMap

class PresentUIRequest(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String
) :
    BaseRewardRequest<HashMap<String, *>, PresentUIResponse>(requestInfo) {

    override fun getRequestUrl(): String {
        return StringBuilder(requestInfo.url)
            .append("/events/sdk/v3/present-ui")
            .toString().apply { RewardDebugLog.debug("PresentUIRequest", "Request URL: $this") }
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    /**
     * The map built by the chained add calls is the body; actionCode is passed through unchecked,
     * so an empty code is sent as is.
     */
    override fun body(): HashMap<String, *> {
        return RpsMap<String, Any?>()
            .add("actionCode", actionCode)
            .add("appCode", requestInfo.appCode)
    }
}
