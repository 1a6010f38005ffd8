package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardPointHistory
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.data.redeem.LinkShareItemPointHistory
import com.valvilio.gap.ads.mission_core.data.redeem.RewardRedeemRequest
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import kotlinx.coroutines.launch

/**
 * The reward SDK's entry point for the host app: the app key and token, the session, the SDK
 * status and user, and the listeners that hear about them.
 */
object RakutenReward {

    /** Sets the app key the SDK sends with every request. The SDK itself is set up by RewardInitContentProvider. */
    @JvmStatic
    fun init(appKey: String) {
        RewardSDKApiInfoModule.appCode = appKey
    }

    val appCode: String
        get() = RewardSDKApiInfoModule.appCode

    @get:JvmName("tokenTypeValue")
    val tokenType: RakutenRewardTokentype
        get() = RewardSDKModule.tokenType

    @JvmStatic
    fun getTokenType(): RakutenRewardTokentype = RewardSDKModule.tokenType

    @JvmStatic
    fun setTokenType(type: RakutenRewardTokentype) {
        RewardSDKModule.tokenType = type
    }

    /** The ID token of the signed-in user; an empty one signs the user out of the SDK. */
    var rIdToken: String
        get() = RewardSDKApiInfoModule.token
        set(value) = RewardSDKModule.setAccessToken(value, RakutenRewardTokentype.RID)

    val status: RakutenRewardSDKStatus
        get() = RewardSDKModule.status

    @get:JvmName("userValue")
    val user: RakutenRewardUser
        get() = RewardSDKModule.user

    @JvmStatic
    fun getUser(): RakutenRewardUser = RewardSDKModule.user

    @JvmStatic
    fun addRakutenRewardListener(listener: RakutenRewardListener) = RewardSDKModule.addRakutenRewardListener(listener)

    @JvmStatic
    fun removeRakutenRewardListener(listener: RakutenRewardListener) =
        RewardSDKModule.removeRakutenRewardListener(listener)

    /** Starts a session: fetches the member info, which turns the SDK ONLINE and updates the user. */
    @JvmStatic
    fun startSession() {
        memberInfo(null, null)
    }

    @JvmStatic
    fun memberInfo(onSuccess: ((RakutenRewardUser) -> Unit)?, onFailure: ((RakutenRewardAPIError) -> Unit)?) {
        ModuleRegistry.coroutineScope().launch {
            when (val result = ModuleRegistry.rewardService().fetchMemberInfo(0)) {
                is Success -> onSuccess?.invoke(result.data)
                is Failed -> onFailure?.invoke(result.error)
            }
        }
    }

    @JvmStatic
    fun logAction(actionCode: String, onSuccess: (() -> Unit)?, onFailure: ((RakutenRewardAPIError) -> Unit)?) {
        ModuleRegistry.coroutineScope().launch {
            when (val result = RakutenRewardCoroutine.logAction(actionCode)) {
                is Success -> onSuccess?.invoke()
                is Failed -> onFailure?.invoke(result.error)
            }
        }
    }

    @JvmStatic
    fun provideConsent(onSuccess: (() -> Unit)?, onFailure: ((RakutenRewardAPIError) -> Unit)?) {
        ModuleRegistry.coroutineScope().launch {
            when (val result = ModuleRegistry.consentModule().provideConsent()) {
                is Success<*> -> onSuccess?.invoke()
                is Failed -> onFailure?.invoke(result.error)
                else -> onFailure?.invoke(RakutenRewardAPIError.UNKNOWN)
            }
        }
    }

    @JvmStatic
    fun getPointHistory(onSuccess: (RakutenRewardPointHistory) -> Unit, onFailure: ((RakutenRewardAPIError) -> Unit)?) {
        ModuleRegistry.coroutineScope().launch {
            when (val result = RakutenRewardCoroutine.getPointHistory()) {
                is Success -> onSuccess(result.data)
                is Failed -> onFailure?.invoke(result.error)
            }
        }
    }

    /** The member's LinkShare points still being processed for [request]'s tenant and app. */
    @JvmStatic
    fun getLSProcessingPoint(request: RewardRedeemRequest, onSuccess: (Int) -> Unit, onFailure: ((RakutenRewardAPIError) -> Unit)?) {
        ModuleRegistry.coroutineScope().launch {
            when (val result = ModuleRegistry.redeemModule().fetchProcessingPoint(request, 0)) {
                is Success -> onSuccess(result.data)
                is Failed -> onFailure?.invoke(result.error)
            }
        }
    }

    /** One page of the member's LinkShare point history in [status]. */
    @JvmStatic
    fun getLSPointHistoryByStatus(
        redeemRequest: RewardRedeemRequest,
        status: String,
        offset: Int,
        limit: Int,
        onSuccess: (LinkShareItemPointHistory) -> Unit,
        onFailure: ((RakutenRewardAPIError) -> Unit)?
    ) {
        ModuleRegistry.coroutineScope().launch {
            when (val result = ModuleRegistry.redeemModule().fetchRedeemHistory(redeemRequest, status, offset, limit, 0)) {
                is Success -> onSuccess(result.data)
                is Failed -> onFailure?.invoke(result.error)
            }
        }
    }

    /** Closes the claim screen if one is showing. */
    @JvmStatic
    fun forceClaimClose() = RewardSDKActivityModule.forceClose()
}
