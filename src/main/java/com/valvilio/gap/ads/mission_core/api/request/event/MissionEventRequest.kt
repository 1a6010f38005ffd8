/*
 * Builds the mission-mapping event request from the request info's base url, the event path and
 * the URL-encoded app code, and supplies no body.
 */
package com.valvilio.gap.ads.mission_core.api.request.event

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.event.MissionEventResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

/**
 * Event api request
 */
open class MissionEventRequest internal constructor(
    private val requestInfo: RewardRequestInfo
) : BaseRewardRequest<HashMap<String, *>?, MissionEventResponse>(
    requestInfo
) {

    override fun body(): HashMap<String, *>? {
        return null;
    }

    /**
     * The app code is encoded so that reserved characters in it cannot break the path segment, and
     * the finished URL is logged before it is returned.
     */
    override fun getRequestUrl(): String {
        val url = StringBuilder(requestInfo.url)
            .append("/event/api/v3/missionmapping/")
            .append(StringHelpers.urlEncode(requestInfo.appCode))
            .toString()
        RewardDebugLog.debug("MissionEventRequest", "Request URL: $url")
        return url;
    }
}
