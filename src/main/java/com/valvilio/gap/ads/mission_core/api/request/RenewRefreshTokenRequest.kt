/*
 * Exchanges a refresh token for new tokens by POSTing it to the renew path on the auth base URL.
 * It extends BaseRequest directly, so only a Content-Type header is sent and the 30-second timeout
 * applies.
 */
package com.valvilio.gap.ads.mission_core.api.request

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.mission_core.api.model.RenewTokenResponse
import com.valvilio.gap.ads.mission_core.api.model.RpsMap
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRequest
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst

import java.util.HashMap

class RenewRefreshTokenRequest(private val refreshToken: String) :
    BaseRequest<HashMap<String, *>, RenewTokenResponse>() {

    override fun getRequestUrl(): String {
        // Plain concatenation adds no separator, so the auth base URL must end with a slash.
        return RakutenRewardConst.rewardAuthBaseUrl() + "renew"
    }

    override fun setHeader(): Header {
        return Header.Builder()
            .add("Content-Type", "application/json")
            .build()
    }

    override fun setMethod(): Request.Method {
        return Request.Method.POST
    }

    override fun body(): HashMap<String, *> = RpsMap<String, Any?>()
        .add("refresh_token", refreshToken)
}
