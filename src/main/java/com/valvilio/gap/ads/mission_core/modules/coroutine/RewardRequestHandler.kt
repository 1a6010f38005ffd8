/*
 * Runs the mission calls of the reward feature against the server: fetching the full mission list,
 * one mission's details, a lite mission list, and logging a user action. Each method takes the
 * same path. It first gates on the SDK state from apiCallUseCase, then reads the server URL, app
 * code, token, ad id and language from module singletons. It then calls MissionServiceV3 and maps
 * the success payload to MissionData or Unit. On an HTTP or network failure it logs, records the
 * failure, sends an error event, and hands control to retryWithTokenRenewal with a lambda that
 * re-invokes the same method with the next try count. logAction additionally consults
 * InvalidActionChecker before calling, updates the shared RewardSDKModule user and achievement
 * state on success, and writes InvalidAction rows through the checker's database helper.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.RakutenRewardResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.LogActionResponse
import com.valvilio.gap.ads.mission_core.api.model.MissionItemResponse
import com.valvilio.gap.ads.mission_core.api.model.MissionLiteResponse
import com.valvilio.gap.ads.mission_core.api.model.MissionResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.MissionData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.database.data.InvalidAction
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.dto.DisplayType
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.service.impl.MissionServiceV3
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.InvalidActionChecker
import com.valvilio.gap.ads.mission_core.usecase.PreCheckStatus

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no mutable state of its own beyond the three injected collaborators. Token, app code and
 * similar values are read from the singletons on every call, so a retry started through
 * retryWithTokenRenewal reads them again rather than reusing the first attempt's values.
 */
class RewardRequestHandler(
    val missionService: MissionServiceV3,
    val logActionUseCase: InvalidActionChecker,
    val apiCallUseCase: ApiCallUseCase,
) {
    /**
     * tryCount is not inspected here; it is only passed to retryWithTokenRenewal, which decides
     * whether the recursive lambda runs again. A successful call returns Success with a list that
     * may be empty.
     */
    suspend fun fetchMissionList(tryCount: Int): RakutenRewardResult<List<MissionData>> {
        val preCheckStatus = apiCallUseCase.checkSdkState()
        // Any status other than VALID ends the call before any network work. It returns the error
        // mapped by toApiError and reports an event, and it never reaches the retry logic.
        if (preCheckStatus != PreCheckStatus.VALID) {
            val error = apiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.GETMISSIONLIST)
            apiCallUseCase.sendEventWithExtras(
                "error-api-mission-list-progress",
                mapOf("description" to "PreCheckStatus: $preCheckStatus")
            )
            return Failed(error)
        }
        val serverUrl = RakutenRewardConst.serverurl()
        val appCode = RewardSDKApiInfoModule.appCode
        // The same literal is repeated in all four methods as the version parameter sent with each
        // request, so changing it means changing every copy.
        val sdkVersion = "7.6.2"
        // userUID is filled from getDeviceType() and sent in the same argument position in every
        // request of this class.
        val userUID = RewardSDKApiInfoModule.getDeviceType()
        val adid = RewardSDKApiInfoModule.adid
        val language = LanguageSupportWrapper.language

        val apiResult = missionService.getMissions(
            serverUrl,
            RewardSDKApiInfoModule.token,
            appCode,
            sdkVersion,
            userUID,
            adid,
            language,
            RewardSDKApiInfoModule.appName
        )
        // Both branches return, so every path through the method ends inside this when.
        when (apiResult) {
            is ApiSuccess -> {
                // {list of mission}
                val response = apiResult.response.get() as MissionResponse?
                val missionContentList = response?.content
                // A null content and a genuinely empty mission list both produce
                // Success(emptyList()), so callers cannot tell the two apart.
                val missionList = if (missionContentList != null) {
                    missionContentList.map { it.missionData }
                } else {
                    emptyList()
                }
                return Success(data = missionList)
            }

            is ApiFailed -> {
                val errorResponse = apiResult.response
                val apiError = apiResult.error
                // -1 appears in the log only when there is no HTTP response at all, for example
                // when the request threw before the server answered.
                RewardSdkLog.w("Failed to get Mission List(with progress). Network error: ${errorResponse?.code ?: -1}, exception: ${apiError?.message}")
                RewardDebugLog.warn("MissionModule", "MissionList failed")
                apiCallUseCase.logResponseBody("MissionModule", errorResponse?.body)
                // Records the failure under the GETMISSIONLIST key via apiCallUseCase, before the
                // event is sent and before any retry happens.
                apiCallUseCase.rememberFailure(RakutenRewardAPI.GETMISSIONLIST)
                apiCallUseCase.sendHttpErrorEvent(
                    "error-api-mission-list-progress",
                    errorResponse, apiError, null
                )
                // Unlike fetchMissionDetails and fetchMissionListLite, a null response code is
                // passed straight to retryWithTokenRenewal here instead of being turned into
                // UNKNOWN first. The lambda recurses into this same method with the next count.
                return apiCallUseCase.retryWithTokenRenewal(
                    errorResponse?.code,
                    tryCount
                ) { nextTryCount -> fetchMissionList(nextTryCount) }
            }
        }
    }

    /**
     * Returns the single MissionData for missionKey. Unlike the list calls, an HTTP success
     * without a usable payload counts as a failure.
     */
    suspend fun fetchMissionDetails(
        missionKey: String,
        tryCount: Int
    ): RakutenRewardResult<MissionData> {
        val preCheckStatus = apiCallUseCase.checkSdkState()
        if (preCheckStatus != PreCheckStatus.VALID) {
            val error =
                apiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.GETMISSIONDETAILS)
            apiCallUseCase.sendEventWithExtras(
                "error-api-mission-details",
                mapOf("description" to "PreCheckStatus: $preCheckStatus")
            )
            return Failed(error)
        }
        val serverUrl = RakutenRewardConst.serverurl()
        val appCode = RewardSDKApiInfoModule.appCode
        val sdkVersion = "7.6.2"
        val userUID = RewardSDKApiInfoModule.getDeviceType()
        val adid = RewardSDKApiInfoModule.adid
        val language = LanguageSupportWrapper.language
        val apiResult = missionService.getMissionDetails(
            serverUrl,
            RewardSDKApiInfoModule.token,
            appCode,
            missionKey,
            sdkVersion,
            userUID,
            adid,
            language,
            RewardSDKApiInfoModule.appName
        )
        when (apiResult) {
            is ApiSuccess -> {
                val response = apiResult.response
                RewardDebugLog.warn("MissionModule", "MissionDetails result $response")
                // Becomes null when either the body is missing or the body carries no missionData;
                // both cases take the failure branch below.
                val missionDetailsObject = (response.get() as MissionItemResponse?)?.missionData

                // This failure is reported with the HTTP code and returns UNKNOWN without any
                // retry, because the request itself succeeded.
                if (missionDetailsObject == null) {
                    RewardSdkLog.w("Failed to get Mission Details. Mission Details object is null")
                    RewardDebugLog.warn("MissionModule", "MissionDetails failed, Mission Details object is null")
                    apiCallUseCase.rememberFailure(RakutenRewardAPI.GETMISSIONDETAILS)
                    apiCallUseCase.sendEventWithExtras(
                        "error-api-mission-details",
                        mapOf(
                            "description" to "Mission details null response",
                            "code" to response.code.toString()
                        )
                    )
                    return Failed(RakutenRewardAPIError.UNKNOWN)
                }
                return Success(missionDetailsObject)
            }

            is ApiFailed -> {
                val errorResponse = apiResult.response
                val apiError = apiResult.error
                RewardSdkLog.w("Failed to get Mission Details. Network error: ${errorResponse?.code ?: -1}, exception: ${apiError?.message}")
                RewardDebugLog.warn("MissionModule", "MissionDetails failed")
                apiCallUseCase.logResponseBody("MissionModule", errorResponse?.body)
                apiCallUseCase.rememberFailure(RakutenRewardAPI.GETMISSIONDETAILS)
                apiCallUseCase.sendHttpErrorEvent(
                    "error-api-mission-details",
                    errorResponse, apiError, null
                )

                // Only a failure with an HTTP code can be retried. When the code is null, for
                // example after an exception with no response, the result is Failed(UNKNOWN) and
                // the lambda never runs.
                return errorResponse?.code?.let {
                    apiCallUseCase.retryWithTokenRenewal(
                        it, tryCount
                    ) { nextTryCount -> fetchMissionDetails(missionKey, nextTryCount) }
                } ?: Failed(RakutenRewardAPIError.UNKNOWN)
            }
        }
    }

    /**
     * Mirrors fetchMissionList against the lite endpoint, mapping each entry's missionLiteData
     * into the same MissionData type. The one difference is that a null failure code yields
     * UNKNOWN instead of a retry.
     */
    suspend fun fetchMissionListLite(tryCount: Int): RakutenRewardResult<List<MissionData>> {
        val preCheckStatus = apiCallUseCase.checkSdkState()
        if (preCheckStatus != PreCheckStatus.VALID) {
            val error = apiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.GETMISSIONLISTLITE)
            apiCallUseCase.sendEventWithExtras(
                "error-api-mission-lite-list",
                mapOf("description" to "PreCheckStatus: $preCheckStatus")
            )
            return Failed(error)
        }
        val serverUrl = RakutenRewardConst.serverurl()
        val appCode = RewardSDKApiInfoModule.appCode
        val sdkVersion = "7.6.2"
        val userUID = RewardSDKApiInfoModule.getDeviceType()
        val adid = RewardSDKApiInfoModule.adid
        val language = LanguageSupportWrapper.language

        val apiResult = missionService.getMissionsLite(
            serverUrl,
            RewardSDKApiInfoModule.token,
            appCode,
            sdkVersion,
            userUID,
            adid,
            language,
            RewardSDKApiInfoModule.appName
        )
        when (apiResult) {
            is ApiSuccess -> {
                // {list of mission lite}
                val response = apiResult.response.get() as MissionLiteResponse?

                val missionContentResponseList = response?.content
                // As in fetchMissionList, a null body or null content yields Success with an empty
                // list.
                val missionList = if (missionContentResponseList != null) {
                    missionContentResponseList.map { it.missionLiteData }
                } else {
                    emptyList()
                }
                return Success(data = missionList)
            }

            is ApiFailed -> {
                val errorResponse = apiResult.response
                val apiError = apiResult.error
                RewardSdkLog.w("Failed to get Mission List Lite. Network error: ${errorResponse?.code ?: -1}, exception: ${apiError?.message}")
                RewardDebugLog.warn("MissionModule", "MissionListLite failed")
                apiCallUseCase.logResponseBody("MissionModule", errorResponse?.body)
                apiCallUseCase.rememberFailure(RakutenRewardAPI.GETMISSIONLISTLITE)
                apiCallUseCase.sendHttpErrorEvent(
                    "error-api-mission-lite-list",
                    errorResponse, apiError, null
                )

                return errorResponse?.code?.let {
                    apiCallUseCase.retryWithTokenRenewal(
                        it, tryCount
                    ) { nextTryCount -> fetchMissionListLite(nextTryCount) }
                } ?: Failed(RakutenRewardAPIError.UNKNOWN)
            }
        }
    }

    /**
     * Checks run in a fixed order: SDK state, empty action code, blocked code, cap, and only then
     * the network. Each earlier check returns without touching the server.
     */
    suspend fun logAction(
        actionCode: String,
        tryCount: Int
    ): RakutenRewardResult<Unit> {
        val preCheckStatus = apiCallUseCase.checkSdkState()
        if (preCheckStatus != PreCheckStatus.VALID) {
            // Unlike the fetch methods, the mapped error carries the actionCode as an extra, so
            // the failure can be traced to the action that caused it.
            val error =
                apiCallUseCase.toApiErrorWithExtras(
                    preCheckStatus,
                    RakutenRewardAPI.LOGACTION,
                    mutableMapOf<String, Any>("actionCode" to actionCode)
                )
            apiCallUseCase.sendEventWithExtras(
                "error-api-log-action",
                mapOf("description" to "PreCheckStatus: $preCheckStatus", "actionCode" to actionCode)
            )
            return Failed(error)
        }

        var isParamValid = true
        // Only the empty string is rejected; a blank value such as "  " passes this check and goes
        // on to the checker and the server.
        if (actionCode.isEmpty()) {
            isParamValid = false
            RewardSdkLog.w("Invalid parameter. Please provide a valid action code.")
            apiCallUseCase.sendEventWithExtras(
                "error-api-log-action",
                mapOf("description" to "Empty action code", "actionCode" to actionCode)
            )
        }
        if (!isParamValid) {
            return Failed(RakutenRewardAPIError.INVALIDREQUEST)
        } else {
            RewardDebugLog.info("MissionModule", "Checking whether should call LogAction API for actionCode [$actionCode]")

            // isBlocked is checked before isAllowed, so a code that is both blocked and capped
            // reports INVALIDREQUEST rather than MISSION_REACHED_CAP.
            if (logActionUseCase.isBlocked(actionCode)) {
                // This action code is invalid
                RewardDebugLog.info("MissionModule", "This action code [$actionCode] is invalid. Not calling LogAction API.")
                return Failed(RakutenRewardAPIError.INVALIDREQUEST)
            } else if (!logActionUseCase.isAllowed(actionCode)) {
                RewardDebugLog.info("MissionModule", "Not calling LogAction API for actioncode [$actionCode]")
                return Failed(RakutenRewardAPIError.MISSION_REACHED_CAP)
            } else {
                RewardDebugLog.info("MissionModule", "Calling LogAction API for actionCode [$actionCode]")
                // Unlike the three fetch calls, the LogAction request sends no language value.
                val serverUrl = RakutenRewardConst.serverurl()
                val appCode = RewardSDKApiInfoModule.appCode
                val userUID = RewardSDKApiInfoModule.getDeviceType()
                val adid = RewardSDKApiInfoModule.adid
                val sdkVersion = "7.6.2"

                val apiResult = missionService.logAction(
                    serverUrl,
                    RewardSDKApiInfoModule.token,
                    appCode,
                    actionCode,
                    sdkVersion,
                    userUID,
                    adid,
                    RewardSDKApiInfoModule.appName
                )
                when (apiResult) {
                    is ApiSuccess -> {
                        // The payload cast is nullable; a null body takes the else branch further
                        // down and returns UNKNOWN without retry.
                        val response = apiResult.response.get() as LogActionResponse?
                        if (response != null) {
                            val achieved = response.achieved
                            val mission = response.mission
                            // handle achievement completed
                            if (achieved != null && achieved == true && mission != null) {
                                // The achievement branch runs only when achieved is true and a
                                // mission is present.
                                val missionAchieveDtoFromLogAction = mission.missionAchievedDto
                                val missionAchievementData = mission.missionAchievementData
                                // The unclaimed achievement is stored before the display type is
                                // checked, so it is recorded even for NODISPLAY missions.
                                RewardSDKModule.updateUnclaimedAchievement(missionAchievementData)
                                // NODISPLAY skips both the reward UI and the UI log event.
                                if (missionAchieveDtoFromLogAction.displayType != DisplayType.NODISPLAY) {
                                    RewardSDKActivityModule.showRewardUI(missionAchieveDtoFromLogAction)

                                    // The UI log event is sent only when the config flag is on and
                                    // the achieved mission has a non-null title.
                                    val isUILogEventEnabled = RakutenRewardConfig.isUiEnabled()

                                    if (isUILogEventEnabled) {
                                        // send UI log event
                                        missionAchieveDtoFromLogAction.title?.let {
                                            // Launched on the provider's scope instead of being
                                            // awaited, so logAction returns without waiting for
                                            // the event, and the event's outcome never changes
                                            // this method's result.
                                            ServiceLocator.appContainer
                                                .getProvider(CoroutineScopeProvider::class.java)
                                                .getScope()
                                                .launch {
                                                    logActionUseCase.sendUiLogEvent(
                                                        it
                                                    )
                                                }
                                        }
                                    }
                                }
                            }

                            // update sdk with user info
                            val member = response.member
                            if (member != null) {
                                // Builds a fresh user and copies point and achievementList from
                                // the current RewardSDKModule.user. Any field not assigned below
                                // keeps its createBlankUser value.
                                val updatedUser = RakutenRewardUser.createBlankUser()
                                updatedUser.point = RewardSDKModule.user.point

                                val unclaimedAchievement = member.unclaimed
                                // When member.unclaimed is null, the blank user's default is kept
                                // instead of the previous user's unclaimed count.
                                if (unclaimedAchievement != null) {
                                    updatedUser.unclaimed = unclaimedAchievement.toInt()
                                }
                                // signin is forced to true whenever the response contains a
                                // member, whatever the previous user's value was.
                                updatedUser.signin = true
                                updatedUser.achievementList =
                                    RewardSDKModule.user.achievementList

                                RewardSDKModule.updateSDKUser(updatedUser)
                            }
                            RewardDebugLog.info(
                                "MissionModule",
                                "LogAction with actionCode [$actionCode] success. InvalidDetails [${response.invalidDetail}]",
                            )
                            // An invalidAction flag stores the plain actionCode until invalidTill
                            // and returns MISSION_REACHED_CAP, even though the call succeeded. The
                            // achievement and user updates above have already been applied at that
                            // point.
                            val invalidDetail = response.invalidDetail
                            if (invalidDetail != null && invalidDetail.invalidAction) {
                                val action = InvalidAction(
                                    actionCode = actionCode,
                                    invalidTill = invalidDetail.invalidTill
                                )
                                val databaseHelper = logActionUseCase.databaseHelper
                                // withContext switches to the helper's dispatcher and suspends
                                // until the insert finishes, so the row exists before the result
                                // is returned.
                                withContext(databaseHelper.dispatcher) {
                                    databaseHelper.insertInvalidAction(action)
                                }
                                return Failed(RakutenRewardAPIError.MISSION_REACHED_CAP)
                            } else {
                                return Success(Unit)
                            }
                        } else {
                            // A success without a body is reported with the HTTP code and
                            // actionCode and returns UNKNOWN without retrying.
                            apiCallUseCase.sendEventWithExtras(
                                "error-api-log-action",
                                mapOf(
                                    "description" to "LogAction response is null",
                                    "code" to apiResult.response.code.toString(),
                                    "actionCode" to actionCode
                                )
                            )
                            return Failed(RakutenRewardAPIError.UNKNOWN)
                        }
                    }

                    is ApiFailed -> {
                        val errorResponse = apiResult.response
                        val apiError = apiResult.error
                        RewardSdkLog.w("Failed Log Action. Network error: ${errorResponse?.code ?: -1}, exception: ${apiError?.message}")
                        RewardDebugLog.warn("MissionModule", "LogAction failed for actionCode [$actionCode]")
                        apiCallUseCase.logResponseBody("MissionModule", errorResponse?.body)
                        // Records the failure together with the actionCode as an extra, matching
                        // the precheck error above.
                        apiCallUseCase.rememberFailureWithExtras(
                            RakutenRewardAPI.LOGACTION,
                            mutableMapOf<String, Any>("actionCode" to actionCode)
                        )
                        apiCallUseCase.sendHttpErrorEvent(
                            "error-api-log-action",
                            errorResponse, apiError, mapOf("actionCode" to actionCode)
                        )

                        // On HTTP 400 the code is stored with a "_BLOCKED" suffix, so "share"
                        // becomes "share_BLOCKED". It is stored with invalidTill set to now plus
                        // 60 × 60 × 1000 = 3,600,000 ms. Execution then still reaches the retry
                        // step below.
                        if (errorResponse?.code == 400) {
                            // temporarily set action code as invalid, will retry in 1 hour
                            val action = InvalidAction(
                                actionCode = "${actionCode}_BLOCKED",
                                invalidTill = System.currentTimeMillis() + 60L * 60 * 1000
                            )
                            val databaseHelper = logActionUseCase.databaseHelper
                            withContext(databaseHelper.dispatcher) {
                                databaseHelper.insertInvalidAction(action)
                            }
                        }

                        // As in fetchMissionList, a null response code is passed through to
                        // retryWithTokenRenewal unchanged. Each retry re-runs every check from the
                        // start, including the blocked and cap checks.
                        return apiCallUseCase.retryWithTokenRenewal(
                            errorResponse?.code, tryCount
                        ) { nextTryCount -> logAction(actionCode, nextTryCount) }
                    }
                }
            }
        }
    }

}
