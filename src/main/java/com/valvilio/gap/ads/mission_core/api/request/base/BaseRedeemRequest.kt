/*
 * Shared base for redeem requests: getQueryBuilder URL-encodes the tenant, app name and reward
 * code and adds each as a query parameter on the base URL, returning the builder for further use.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.helpers.RequestQueryBuilder
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers

import java.io.UnsupportedEncodingException

abstract class BaseRedeemRequest<T, N>(
    private val requestInfo: RewardRequestInfo,
    private val tenantId: String,
    private val appName: String,
    private val rewardCode: String
) :
    BaseRewardRequest<T, N>(requestInfo) {
    /**
     * Declares the encoding exception so that Java callers must handle it.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getQueryBuilder(): RequestQueryBuilder = with(StringHelpers) {
        RequestQueryBuilder(requestInfo.url)
            .addQueryParameter("tenantId", tenantId.toUrlEncoded())
            .addQueryParameter("appName", appName.toUrlEncoded())
            .addQueryParameter("rewardCode", rewardCode.toUrlEncoded())
    }

}
