/*
 * Fetches the user's point history and turns the response into a list of point and month entries.
 * First it checks the SDK state. It then calls the mission service with the token, device type,
 * adid, language and app name from the API info singleton. If the state check fails, it returns
 * Failed without making a request. If the HTTP call fails, it logs the error, records the failure,
 * sends an error event, and passes the status code and retry count to the use case's token-renewal
 * retry, which may call fetchPointHistory again with an updated count.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.PointHistoryResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPoint
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.impl.MissionServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.PreCheckStatus

internal class PointHistoryModule(
    private val missionService: MissionServiceV3,
    private val apiCallUseCase: ApiCallUseCase
) {
    suspend fun fetchPointHistory(retryCount: Int): RewardApiResult<Any?> {
        val preCheck = ApiCallUseCase.checkSdkState()
        // The request is never sent when the state check fails; the also block sends the error
        // event after the Failed value is built, with the status in its description.
        if (preCheck != PreCheckStatus.VALID) return Failed(ApiCallUseCase.toApiError(preCheck, RakutenRewardAPI.POINTHISTORY)).also {
            ApiCallUseCase.sendEventWithExtras("error-api-point-history", mapOf("description" to "PreCheckStatus: $preCheck"))
        }
        val baseUrl = RakutenRewardConst.serverurl()
        val callResult = missionService.getPointHistory(
            baseUrl,
            RewardSDKApiInfoModule.token,
            "7.6.2",
            RewardSDKApiInfoModule.getDeviceType(),
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.language,
            RewardSDKApiInfoModule.appName
        )
        return when (callResult) {
            is ApiSuccess -> {
                // The cast allows a null body, and a null response or null content gives an empty
                // history that is still returned as Success.
                val response = callResult.response.get() as PointHistoryResponse?
                val pointHistories = mutableListOf<RakutenRewardPoint>()
                response?.content?.forEach { history ->
                    if (history.points != null && history.month != null) {
                        pointHistories.add(
                            RakutenRewardPoint(
                                history.points,
                                history.month
                            )
                        )
                    }
                }
                val returnData = RakutenRewardPointHistory(pointHistories)
                return Success(returnData)
            }
            is ApiFailed -> {
                val responseInfo = callResult.response
                val throwable = callResult.error
                // The log shows -1 when the failure came without any HTTP response.
                RewardSdkLog.w("Failed to get Point history. Network error: ${responseInfo?.code ?: -1}, exception: ${throwable?.message}")
                RewardDebugLog.warn("PointModule", "Point History failed")
                ApiCallUseCase.logResponseBody("PointModule", responseInfo?.body)
                ApiCallUseCase.rememberFailure(RakutenRewardAPI.POINTHISTORY)
                ApiCallUseCase.sendHttpErrorEvent("error-api-point-history", responseInfo, throwable, null)
                // This is null when no response exists; the result of this branch is whatever
                // retryWithTokenRenewal returns for this code and count.
                val code = responseInfo?.code
                // Retries the request after the token is renewed, depending on the status code
                apiCallUseCase.retryWithTokenRenewal(code, retryCount) { renewedRetryCount ->
                    fetchPointHistory(renewedRetryCount)
                }
            }
        }
    }
}
