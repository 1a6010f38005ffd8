/*
 * Trades a refresh token for exchange tokens by POSTing a JSON body with a single refresh_token
 * entry to the multi endpoint under the auth base URL.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.GetExchangeTokensResponse
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

import java.util.HashMap


/**
 * Requests exchange tokens using a refresh token.
 */
internal class GetExchangeTokensRequest(
    private val refreshToken: String
) : BaseRequest<HashMap<String, out Any>, GetExchangeTokensResponse>() {

    override fun getRequestUrl(): String {
        return RakutenRewardConst.rewardAuthBaseUrl() + "multi"
    }

    override fun body(): HashMap<String, out Any> {
        // RpsMap is returned as the HashMap body type, so it is a HashMap subtype; the refresh
        // token goes in through its add method.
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
