/*
 * Builds a paged GET request for redeem history in one status. Tenant, app name and reward code go
 * to the redeem base class. The status, offset and limit become query parameters on the base query
 * builder, and the finished URL is logged.
 */
package com.valvilio.gap.ads.mission_core.api.request.redeem

import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.model.redeem.RedeemHistoryResponse
import com.valvilio.gap.ads.mission_core.api.request.base.BaseRedeemRequest
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import java.io.UnsupportedEncodingException

/**
 * Redeem History api request
 */
internal open class RedeemHistoryRequest(
    requestInfo: RewardRequestInfo,
    private val requestParams: RedeemHistoryRequestParams
) : BaseRedeemRequest<HashMap<String, *>?, RedeemHistoryResponse>(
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
     * Offset and limit are sent as plain decimal text, so offset 20 with limit 10 adds offset=20
     * and limit=10 after the encoded status. Only the status is encoded, because the numbers hold
     * no reserved characters.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun getRequestUrl(): String {
        val url = getQueryBuilder()
            .addPath("api/reward/redeem/history")
            .addQueryParameter("status", with(StringHelpers) { requestParams.status.toUrlEncoded() })
            .addQueryParameter("offset", requestParams.offset.toString())
            .addQueryParameter("limit", requestParams.limit.toString())
            .build();

        RewardDebugLog.debug("RedeemHistoryRequest", "Request URL: $url")
        return url;
    }
}
