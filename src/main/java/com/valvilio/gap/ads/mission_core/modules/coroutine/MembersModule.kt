/*
 * Fetches member data through the member service and turns each HTTP outcome into a Success or
 * Failed monad. Both fetches first ask ApiCallUseCase for the SDK state and send the same token,
 * app, device, language and version values. On failure they log, record the failure and pass the
 * response code to retryWithTokenRenewal. They also give it a lambda that re-enters the same
 * method with a new retry count. Only fetchMemberInfo writes shared state on success: the user,
 * the SDK status, the ad URLs and the translation URLs in global singletons.
 */
package com.valvilio.gap.ads.mission_core.modules.coroutine

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Monad
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.GetUserInfoResponse
import com.valvilio.gap.ads.mission_core.api.model.MemberInfoResponse
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.helpers.StringHelpers
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.resource.RewardStringResource
import com.valvilio.gap.ads.mission_core.service.impl.MemberInfoServiceV3
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.consent.ConsentHtmlHolder
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.MemberInfoUseCase
import com.valvilio.gap.ads.mission_core.usecase.PreCheckStatus

/**
 * This class groups coroutine based functions for the Member Info API
 * called through the member service interface
 */
class MembersModule(
    val memberService: MemberInfoServiceV3,
    val apiCallUseCase: ApiCallUseCase,
    val memberInfoUseCase: MemberInfoUseCase,
) {

    /**
     * This method calls the pp-coroutine based member info api to get the user profile
     * and details. Input the retrycount parameter when this function is called from
     * other token aware api when token needs to be regenerated.
     *
     * The result monad will give either error monad with the defined API error enum,
     * or a success monad along with Rakuten Reward User object to be used.
     * The condition check, token generation, response and data update logic is
     * handled in this function to minimize code needed at the application level
     */
    suspend fun fetchMemberInfo(retryCount: Int): Monad<RakutenRewardAPIError, RakutenRewardUser> {
        // Only EMPTY_TOKEN stops the call here; every other pre-check status goes on to the
        // network request, unlike fetchRakutenAuthMemberInfo.
        val preCheckStatus = ApiCallUseCase.checkSdkState()
        if (preCheckStatus == PreCheckStatus.EMPTY_TOKEN) {
            RewardSDKModule.user = RakutenRewardUser.createBlankUser()
            RewardSDKModule.status = RakutenRewardSDKStatus.OFFLINE
            return Failed(ApiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.MEMBERINFO))
        }
        val response = memberService.memberInfo(
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            "7.6.2",
            RewardSDKApiInfoModule.getDeviceType(),
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.language,
            RewardSDKApiInfoModule.appName
        )
        return when (response) {
            is ApiSuccess -> {
                // get() can be null even on ApiSuccess; that case takes the else branch and yields
                // UNKNOWN.
                val info: MemberInfoResponse? = response.response.get()
                if (info != null) {
                    val user = RakutenRewardUser()
                    // Absent fields leave the defaults of a freshly built RakutenRewardUser;
                    // present ones are converted with toInt().
                    info.currentPoints?.let { user.point = it.toInt() }
                    info.unclaimedPoints?.let { user.unclaimed = it.toInt() }
                    user.signin = true
                    // Each ad URL is overwritten only when the response carries it, so a missing
                    // field keeps the value from an earlier fetch.
                    info.wallUrl?.let { RewardSDKAdModule.wall = it }
                    info.fullScreenUrl?.let { RewardSDKAdModule.fullscreen = it }
                    info.adBanner50Url?.let { RewardSDKAdModule.setAdBanner50Url(it) }
                    info.adBanner250Url?.let { RewardSDKAdModule.setAdBanner250Url(it) }
                    info.poikatsuUrl?.let { RewardSDKAdModule.poikatsuUrl = it }
                    info.spsEnabled?.let { RewardSDKAdModule.isSpsEnabled = it }
                    // The user is stored before ONLINE is told: listeners (MainActivity) read RakutenReward.user on ONLINE.
                    RewardSDKModule.updateSDKUser(user)
                    RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.ONLINE)
                    info.translationsUrl?.let { RewardStringResource.INSTANCE.updateUrlMap(it) }
                    Success(user)
                } else {
                    RewardSdkLog.w("Member Info null response")
                    apiCallUseCase.sendEventWithExtras(
                        "error-api-init-info", mapOf(
                            "description" to "Member Info null response",
                            "code" to response.response.code.toString()
                        )
                    )
                    Failed(RakutenRewardAPIError.UNKNOWN)
                }
            }

            is ApiFailed -> {
                val resp = response.response
                val err = response.error
                // A code of -1 is logged when there is no HTTP response at all, as when only an
                // exception is present.
                RewardSdkLog.w("Failed Update MemberInfo. Network error: ${resp?.code ?: -1}, exception: ${err?.message}")
                RewardDebugLog.log("MembersModule", "MemberInfo failed")
                apiCallUseCase.logResponseBody("MembersModule", response.response?.body)
                apiCallUseCase.rememberFailure(RakutenRewardAPI.MEMBERINFO)
                // A 451 is left out of the error event because it is handled below as a consent
                // case; a null response, with no HTTP reply, is still reported.
                if (resp == null || resp.code != 451) {
                    ApiCallUseCase.sendHttpErrorEvent("error-api-init-info", response.response, response.error, null)
                }
                when (response.response?.code) {
                    401 -> {
                        // The lambda re-enters fetchMemberInfo with the count chosen by
                        // retryWithTokenRenewal, and whatever that returns becomes this call's
                        // result.
                        apiCallUseCase.retryWithTokenRenewal(response.response?.code, retryCount, { fetchMemberInfo(it) })
                    }
                    451 -> {
                        // The !! holds because matching code 451 requires a non-null response. The
                        // tcText value is stored before the status becomes USER_NOT_CONSENT, so a
                        // listener reacting to that status finds it already set.
                        ConsentHtmlHolder.html = StringHelpers.getValueFromErrorBody(response.response!!.body, "tcText")
                        RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.USER_NOT_CONSENT)
                        Failed(RakutenRewardAPIError.USER_NOT_CONSENT)
                    }
                    400 -> {

                        // A 400 is read as a rejected app code, both in the SDK status and in the
                        // returned error.
                        RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.APPCODEINVALID)
                        Failed(RakutenRewardAPIError.APPCODEINVLID)
                    }
                    else -> {
                        // Any other code, including a null response, ends as OFFLINE with
                        // NETWORKERROR; a 500 and a timeout both land here.
                        RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.OFFLINE)
                        Failed(RakutenRewardAPIError.NETWORKERROR)
                    }
                }
            }
        }
    }

    /**
     * Fetches points and rank for the authenticated user. It proceeds only when the pre-check
     * gives VALID or INACTIVE_SDK, and it changes no SDK state on success.
     */
    suspend fun fetchRakutenAuthMemberInfo(retryCount: Int): Monad<RakutenRewardAPIError, RakutenAuthUserInfo> {
        val preCheckStatus = ApiCallUseCase.checkSdkState()
        if (preCheckStatus != PreCheckStatus.VALID && preCheckStatus != PreCheckStatus.INACTIVE_SDK) {
            // Only EMPTY_TOKEN resets the user to blank and sets OFFLINE; other rejected states
            // return an error and leave the global state untouched.
            if (preCheckStatus == PreCheckStatus.EMPTY_TOKEN) {
                RewardSDKModule.user = RakutenRewardUser.createBlankUser()
                RewardSDKModule.status = RakutenRewardSDKStatus.OFFLINE
            }
            return Failed(ApiCallUseCase.toApiError(preCheckStatus, RakutenRewardAPI.MEMBERINFO))
        }
        val response = memberService.rakutenAuthMemberInfo(
            RakutenRewardConst.serverurl(),
            RewardSDKApiInfoModule.token,
            RewardSDKApiInfoModule.appCode,
            "7.6.2",
            RewardSDKApiInfoModule.getDeviceType(),
            RewardSDKApiInfoModule.adid,
            LanguageSupportWrapper.language,
            RewardSDKApiInfoModule.appName
        )
        return when (response) {
            is ApiSuccess -> {
                val info: GetUserInfoResponse? = response.response.get()
                // A null body becomes 0 points and rank 1, not a failure; a single missing field
                // falls back to the same default.
                val data = RakutenAuthUserInfo(info?.points ?: 0L, info?.rank ?: 1)
                Success(data)
            }

            is ApiFailed -> {
                val resp = response.response
                val err = response.error
                RewardSdkLog.w("Failed Getting Third Party MemberInfo. Network error: ${resp?.code ?: -1}, exception: ${err?.message}")
                RewardDebugLog.log("MembersModule", "RakutenAuthMemberInfo failed")
                apiCallUseCase.logResponseBody("MembersModule", response.response?.body)
                apiCallUseCase.rememberFailure(RakutenRewardAPI.MEMBERINFO)
                ApiCallUseCase.sendHttpErrorEvent("error-api-member-info", response.response, response.error, null)
                // Every failure code, not only 401, is handed to retryWithTokenRenewal, which
                // decides from the code whether to retry; its result is returned as is.
                apiCallUseCase.retryWithTokenRenewal(response.response?.code, retryCount, { fetchRakutenAuthMemberInfo(it) })
            }
        }
    }
}
