/*
 * Fetches an access token with a GET to the constants object's access-token URL, authorizing the
 * call with the exchange token passed to the constructor.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.GetApicTokenResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

import java.util.HashMap

internal class GetApicAccessTokenRequest(
    private val apicExchangeToken: String
) : BaseRequest<HashMap<String, out Any>, GetApicTokenResponse>() {

    override fun getRequestUrl(): String {
        return RakutenRewardConst.apicAccessTokenUrl()
    }

    /**
     * The exchange token is sent verbatim as the Authorization value; no scheme prefix is added
     * here, so the caller must pass it in the form the server expects.
     */
    override fun setHeader(): Header {
        return Header.Builder()
            .add("Content-Type", "application/json")
            .add("Authorization", apicExchangeToken)
            .build()
    }

    /**
     * The GET below carries no body, so none is built.
     */
    override fun body(): HashMap<String, out Any>? {
        return null
    }

    override fun setMethod(): Request.Method {
        return Request.Method.GET
    }
}
