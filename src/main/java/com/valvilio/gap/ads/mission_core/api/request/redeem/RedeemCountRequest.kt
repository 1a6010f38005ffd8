/*
 * Builds a GET request for the count of redeems in one status. The tenant, app name and reward
 * code from the params go to the redeem base class. The status is the only query parameter added
 * here, on top of the base query builder.
 */
package com.valvilio.gap.ads.mission_core.api.request.redeem

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.redeem.RedeemCountResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRedeemRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import java.io.UnsupportedEncodingException

/**
 * Redeem Count api request
 */
internal open class RedeemCountRequest(
    requestInfo: RewardRequestInfo,
    private val requestParams: RedeemCountRequestParams
) : BaseRedeemRequest<HashMap<String, *>?, RedeemCountResponse>(
    requestInfo,
    tenantId = requestParams.tenantId,
    appName = requestParams.appName,
    rewardCode = requestParams.rewardCode
) {

    override fun body(): HashMap<String, *>? {
        return null
    }

    override fun setMethod(): Request.Method {
        return Request.Method.GET;
    }


    /**
     * The status is URL-encoded before it is added, so a value containing '&' or '=' cannot split
     * into extra parameters. The finished URL is logged before it is returned.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun getRequestUrl(): String {
        val url = getQueryBuilder()
            .addPath("api/reward/redeem/count")
            .addQueryParameter("status", with(StringHelpers) { requestParams.status.toUrlEncoded() })
            .build();

        RewardDebugLog.debug("RedeemCountRequest", "Request URL: $url")
        return url;
    }
}
