package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.internal.SdkCallback
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule

/** Sign-in state of the reward SDK. */
object RakutenAuth {

    /**
     * Signs the user out of the SDK: the stored tokens are dropped, the SDK goes OFFLINE with a
     * blank user, the app's logout listener hears of it, then [callback] does.
     */
    @JvmStatic
    fun logout(callback: LogoutResultCallback?) {
        TokenHelper.cleanUp()
        RewardSDKModule.clearAccessToken()
        SdkCallback.logoutListener?.invoke()
        callback?.logoutSuccess()
    }

    /** Signed in while the SDK holds the user's refresh token (login stores it, logout clears it). */
    @JvmStatic
    fun hasUserSignedIn(): Boolean = !TokenHelper.getRefreshToken().isNullOrEmpty()

    /** The name stored at login. */
    @JvmStatic
    val userName: String
        get() = ServiceLocator.appContainer.preferenceHelper.getStringValue("rakuten.rewardsdk.auth.user.name") ?: ""

    suspend fun getUserInfo(): RewardApiResult<RakutenAuthUserInfo> =
        ModuleRegistry.rewardService().fetchRakutenAuthMemberInfo(0)
}
