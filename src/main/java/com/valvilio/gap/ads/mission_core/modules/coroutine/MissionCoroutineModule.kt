/*
 * Fetches the user's unclaimed mission achievements and claims them one at a time, driving the
 * claim screen held by RewardSDKActivityModule alongside each request. Both suspend methods follow
 * the same path: an SDK pre-check through ApiCallUseCase, a MissionServiceV3 call built from
 * RewardSDKApiInfoModule and LanguageSupportWrapper values, then a mapping of ApiSuccess or
 * ApiFailed to Success or Failed. On failure each method records the failed API, reports an error
 * event, and hands the HTTP code and its retryCount to retryWithTokenRenewal. It also passes a
 * lambda that calls the same method again, so the retry count is threaded through recursion rather
 * than a loop.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.mission_core.RewardApiResult
import android.os.Handler
import android.os.Looper

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.ClaimResponse
import com.valvilio.gap.ads.mission_core.api.model.UnclaimedResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.service.impl.MissionServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.ClaimDelayedAction
import com.valvilio.gap.ads.mission_core.usecase.ClaimUseCase
import com.valvilio.gap.ads.mission_core.usecase.PreCheckStatus

import java.net.HttpURLConnection

class MissionCoroutineModule(
    private val missionService: MissionServiceV3,
    private val claimUseCase: ClaimUseCase,
    private val apiCallUseCase: ApiCallUseCase
) {

    suspend fun fetchUnclaimedList(retryCount: Int): RewardApiResult<Any?> {
        val sdkStateCheck = apiCallUseCase.checkSdkState()

        // Any status other than VALID fails here, and the status itself is written into the event
        // description.
        if (sdkStateCheck != PreCheckStatus.VALID) {
            val apiError = apiCallUseCase.toApiError(
                sdkStateCheck,
                RakutenRewardAPI.GETUNCLAIM
            )
            apiCallUseCase.sendEventWithExtras(
                "error-api-unclaim-list",
                mapOf("description" to "PreCheckStatus: $sdkStateCheck")
            )
            return Failed(apiError)
        }

        val result = missionService.getUnclaimedItems(
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            "7.6.2",
            RewardSDKApiInfoModule.getDeviceType(),
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.language,
            RewardSDKApiInfoModule.appName
        )
        return when (result) {
            is ApiSuccess -> {
                val unclaimedResponse = result.response.get<UnclaimedResponse>()

                // Each achievement appears once per unclaimed count
                val unclaimedList = unclaimedResponse?.content
                    ?.sortedWith(AchievedDateComparator())
                    ?.flatMap { item ->
                        return@flatMap item.missionAchievementData.unclaimed?.let { unclaimedCount ->
                            buildList {
                                // Worked example: items with unclaimed 2 and 1 give a list of
                                // three entries, the first two being the same
                                // MissionAchievementData object. A null unclaimed gives none, and
                                // repeat does nothing for a count of zero or below. Order follows
                                // AchievedDateComparator, which is applied before the expansion.
                                repeat(unclaimedCount.toInt()) {
                                    add(item.missionAchievementData)
                                }
                            }
                        } ?: emptyList()
                    } ?: emptyList()

                // A body that does not parse, or a null content list, gives Success with an empty
                // list rather than a failure.
                Success(unclaimedList)
            }
            is ApiFailed -> {
                val response = result.response
                val exception = result.error
                val responseCode = response?.code ?: -1
                RewardSdkLog.w("Failed to get Unclaimed list. Network error: $responseCode, exception: ${exception?.message}")
                RewardDebugLog.error("UnclaimModule", "UnclaimList failed")
                apiCallUseCase.logResponseBody("UnclaimModule", response?.body)
                // Recording the failure and sending the event come before the retry, so each
                // failed attempt is logged and reported, including attempts that are later
                // retried.
                apiCallUseCase.rememberFailure(RakutenRewardAPI.GETUNCLAIM)
                apiCallUseCase.sendHttpErrorEvent(
                    "error-api-unclaim-list",
                    result.response,
                    exception,
                    null
                )
                // The lambda re-enters this method with the count chosen by retryWithTokenRenewal.
                // Whether it runs, and how often, is decided there from the HTTP code and
                // retryCount, and whatever that call returns becomes this call's result.
                return apiCallUseCase.retryWithTokenRenewal(response?.code, retryCount) { nextRetryCount ->
                    fetchUnclaimedList(nextRetryCount)
                }
            }
        }
    }

    suspend fun claimMission(
        achievement: MissionAchievementData,
        onFinish: (MissionAchievementData) -> Unit,
        retryCount: Int
    ): RewardApiResult<Any?> {
        val sdkStateCheck = apiCallUseCase.checkSdkState()

        // The returned error carries the achievement under the key mission.
        if (sdkStateCheck != PreCheckStatus.VALID) {
            val apiError = apiCallUseCase.toApiErrorWithExtras(
                sdkStateCheck,
                RakutenRewardAPI.CLAIM,
                mutableMapOf("mission" to achievement)
            )
            apiCallUseCase.sendEventWithExtras(
                "error-api-claim",
                mapOf(
                    "description" to "PreCheckStatus: $sdkStateCheck",
                    "actionCode" to (achievement.action ?: "")
                )
            )
            return Failed(apiError)
        }

        val action = achievement.action
        // A null or empty action is rejected before the claim screen is opened, so no UI is shown
        // and no request is made; the event reports an empty actionCode.
        if (action.isNullOrEmpty()) {
            RewardSdkLog.d("Claim Action Code is empty")
            apiCallUseCase.sendEventWithExtras(
                "error-api-claim",
                mapOf(
                    "description" to "Empty action code",
                    "actionCode" to ""
                )
            )
            return Failed(RakutenRewardAPIError.INVALIDREQUEST)
        }

        // A missing achieved date is sent as an empty string and the request still goes ahead.
        val achievedDateAsYYYYMMDD = achievement.achievedDate?.let { DateHelper.createYYYYMMDD(it) } ?: ""

        // The claim screen is opened before the network call starts, so the response branches
        // below can update it through getClaimFlow(). onFinish is only wrapped here, and
        // claimMissionUI decides when it runs.
        RewardSDKActivityModule.claimMissionUI(achievement) { onFinish(achievement) }
        val result = missionService.claimItem(
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            action,
            achievedDateAsYYYYMMDD,
            "7.6.2",
            RewardSDKApiInfoModule.getDeviceType(),
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.language,
            RewardSDKApiInfoModule.appName
        )
        return when (result) {
            is ApiSuccess -> {
                val claimResponse = result.response.get<ClaimResponse>()
                return if (claimResponse != null) {
                    val enableMissionAd = claimResponse.enableMissionAd
                    // Status is set to SUCCESS for any parsed body. When enableMissionAd is null,
                    // no ad is loaded and no delayed action is posted, but Success(achievement) is
                    // still returned.
                    RewardSDKActivityModule.getClaimFlow()?.status = RakutenRewardClaimStatus.SUCCESS
                    if (enableMissionAd != null) {
                        val claimView = RewardSDKActivityModule.getClaimFlow()
                        claimView?.loadAd(enableMissionAd)
                        if (enableMissionAd) {
                            // The delayed action is posted to a main-looper Handler 2000 ms later,
                            // so it runs on the main thread whatever dispatcher this coroutine
                            // uses. The false branch calls finishClaim first and passes 1 instead
                            // of 0.
                            Handler(Looper.getMainLooper()).postDelayed(ClaimDelayedAction(claimView, 0), 2000L)
                        } else {
                            claimView?.finishClaim()
                            Handler(Looper.getMainLooper()).postDelayed(ClaimDelayedAction(claimView, 1), 2000L)
                        }
                    }
                    return Success(achievement)
                } else {
                    // A success response whose body does not parse to ClaimResponse is treated as
                    // a failed claim: the screen is marked FAIL, the HTTP code goes into the
                    // event, and UNKNOWN is returned without a retry.
                    val claimView = RewardSDKActivityModule.getClaimFlow()
                    if (claimView != null) {
                        claimView.status = RakutenRewardClaimStatus.FAIL
                        claimView.failedClaim()
                    }
                    apiCallUseCase.sendEventWithExtras(
                        "error-api-claim",
                        mapOf(
                            "description" to "Claim response is null",
                            "code" to result.response.code.toString(),
                            "actionCode" to achievement.action
                        )
                    )
                    Failed(RakutenRewardAPIError.UNKNOWN)
                }
            }
            is ApiFailed -> {
                val response = result.response
                val exception = result.error
                // With no response the code is -1, so that case takes the non-401 branch below.
                val responseCode = response?.code ?: -1

                RewardSdkLog.w("Failed to claim point. Network error: $responseCode, exception: ${exception?.message}")
                RewardDebugLog.error("UnclaimModule", "Claim Point failed")
                apiCallUseCase.logResponseBody("UnclaimModule", response?.body)
                apiCallUseCase.rememberFailureWithExtras(
                    RakutenRewardAPI.CLAIM,
                    mutableMapOf("mission" to achievement)
                )
                apiCallUseCase.sendHttpErrorEvent(
                    "error-api-claim",
                    result.response,
                    exception,
                    mapOf("actionCode" to achievement.action)
                )

                // HTTP 401 shows the token-expired failure and also closes the screen. Every other
                // code, including -1, shows the general failure and leaves the screen open.
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    val claimView = RewardSDKActivityModule.getClaimFlow()
                    if (claimView != null) {
                        claimView.status = RakutenRewardClaimStatus.FAIL
                        claimView.failedTokenExpireClaim()
                        claimView.closeClaim()
                    }
                } else {
                    val claimView = RewardSDKActivityModule.getClaimFlow()
                    if (claimView != null) {
                        claimView.status = RakutenRewardClaimStatus.FAIL
                        claimView.failedClaim()
                    }
                }

                // The UI is already marked failed before any retry. A retried claim passes the
                // same achievement and onFinish through and calls claimMissionUI again.
                return apiCallUseCase.retryWithTokenRenewal(response?.code, retryCount) { nextRetryCount ->
                    claimMission(achievement, onFinish, nextRetryCount)
                }
            }
        }
    }
}
