package com.valvilio.gap.ads.mission_core.service

import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest

/** The reward API calls for LinkShare redeem counts and history; the SDK's implementation is service.impl.RedeemServiceImpl. */
internal interface RedeemService {
    suspend fun getRedeemCount(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String, redeemRequest: RewardRedeemRequest, rewardCode: String, status: String): Any?

    suspend fun getRedeemHistory(url: String, token: String, appCode: String, version: String, devicetype: Int, adid: String, acceptLanguage: String, appname: String, redeemRequest: RewardRedeemRequest, rewardCode: String, status: String, offset: Int, limit: Int): Any?
}
