/*
 * Builds the POST that claims a reward for one action code on one achieved date. The app code,
 * action code and date become path segments under the request info's base URL. The same request
 * info and action code are also handed to RewardValidateRequest, and the body is an empty RpsMap.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.ClaimResponse
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.RewardValidateRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.util.HashMap

internal class ClaimRequest(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String,
    private val achievedDate: String
) : RewardValidateRequest<HashMap<String, out Any>, ClaimResponse>(requestInfo, actionCode) {

    override fun getRequestUrl(): String {
        // Each dynamic segment is encoded on its own before the literal slashes join them, so if
        // the encoded values are a1, x and d the URL is <base>/claims/v3/a1/x/d.
        val url = "${requestInfo.url}/claims/v3/${StringHelpers.urlEncode(requestInfo.appCode)}/${StringHelpers.urlEncode(actionCode)}/${StringHelpers.urlEncode(achievedDate)}"
        RewardDebugLog.debug("ClaimRequest", url)
        return url
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun body(): HashMap<String, out Any> {
        return RpsMap<String, Any>()
    }
}
