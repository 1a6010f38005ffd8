/*
 * Revokes a refresh token by POSTing it as refresh_token in a JSON body to the revoke endpoint
 * under the auth base URL. Apart from the path suffix and response type, it matches
 * GetExchangeTokensRequest.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.LogoutResponse
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

import java.util.HashMap


internal class LogoutRequest(
    private val refreshToken: String
) : BaseRequest<HashMap<String, out Any>, LogoutResponse>() {

    override fun getRequestUrl(): String {
        // As with multi in GetExchangeTokensRequest, revoke is appended without a separator, so
        // the base must end in a slash.
        return RakutenRewardConst.rewardAuthBaseUrl() + "revoke"
    }

    override fun body(): HashMap<String, out Any> {
        return RpsMap<String, Any>().apply {
            add("refresh_token", refreshToken)
        }
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun setHeader(): Header {
        return Header.Builder()
            .add("Content-Type", "application/json")
            .build()
    }
}
