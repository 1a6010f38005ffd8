package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.internal.SdkCallback
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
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
}
