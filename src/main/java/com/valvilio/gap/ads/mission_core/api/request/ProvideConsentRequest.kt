/*
 * Describes a POST to the consent upsert path under the base URL that sends only the app code in
 * its body, relying on the headers from BaseRewardRequest for the token and device details.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.ProvideConsentResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRewardRequest

import java.util.HashMap

class ProvideConsentRequest(
    private val requestInfo: RewardRequestInfo
) : BaseRewardRequest<HashMap<String, *>, ProvideConsentResponse>(requestInfo) {
    override fun getRequestUrl(): String {
        return StringBuilder(requestInfo.url)
            .append("/consent/api/v3/upsert")
            .toString().apply { RewardDebugLog.debug("ProvideConsentRequest", "Request URL: $this") }
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun body(): HashMap<String, *> {
        // A plain HashMap is used here; a null appCode is still stored under its key as a null
        // value.
        return HashMap<String, Any?>().apply {
            this["appCode"] = requestInfo.appCode
        }
    }
}
