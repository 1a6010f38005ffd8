/*
 * Builds the header set and 10-second timeout shared by the reward requests, taking the per-call
 * values from requestInfo and the OS version from the device SDK level. The Authorization value is
 * the token prefixed with "OAuth2 " when the global token type is RAE, and the bare token
 * otherwise. The device type is formatted with "%d", so it must be an integer type or formatting
 * throws. RewardValidateRequest calls this and appends its own header.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import android.os.Build

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype

import java.util.concurrent.TimeUnit

/**
 * This is the base class for most of the Rewards API calls
 * @property requestInfo the RewardRequestInfo which will be included in the headers
 */
abstract class BaseRewardRequest<T, N>(private val requestInfo: RewardRequestInfo) : BaseRequest<T, N>() {
    /**
     * Set Headers Key-Value pairs
     * @return Header
     */
    override fun setHeader(): Header =
        Header.Builder()
            .add("Content-Type", "application/json; charset=utf-8")
            .add("Accept", "application/json;")
            .add("Authorization", if (RakutenReward.tokenType == RakutenRewardTokentype.RAE) "OAuth2 ${requestInfo.token}" else requestInfo.token)
            .add("X-RakutenRewardSDKVersion", requestInfo.version)
            .add(
                "X-RakutenRewardDeviceType", "%d".format(requestInfo.devicetype)
            )
            .add("X-RakutenRewardADID", requestInfo.adid)
            .add("X-RakutenRewardApp", StringHelpers.getAppNameHeaderString(requestInfo.appname))
            .add("X-RakutenRewardDeviceOSVersion", Build.VERSION.SDK_INT.toString())
            .also {
                // Accept-Language is added only when one is supplied, so a null value omits the
                // header instead of sending it empty.
                if (requestInfo.acceptLanguage != null) {
                    it.add("Accept-Language", requestInfo.acceptLanguage)
                }
            }
            .build()

    //Default timeout
    override fun setTimeout(): Pair<Int, TimeUnit> = 10 to TimeUnit.SECONDS
}
