/*
 * Sends a batch of tracked events as the POST body to an internal save endpoint built from the
 * request info's base url. The same info is passed to BaseRewardRequest, which is typed to read
 * back a PresentUIResponse.
 */
package com.valvilio.gap.ads.mission_core.api.request.tracking

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.PresentUIResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest

open class EventTrackingRequest(
    private val requestInfo: RewardRequestInfo,
    private val events: Events,
) : BaseRewardRequest<Events, PresentUIResponse>(requestInfo) {
    override fun getRequestUrl(): String {
            val endPoint = "${requestInfo.url}/event/internal/save"
            RewardDebugLog.log("EventTrackingRequest", "Request URL: $endPoint")
            return endPoint
        }

    override fun setMethod(): Request.Method = Request.Method.POST

    override fun body(): Events = events
}
