package com.valvilio.gap.ads.mission_core.listeners

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

/** Outcome of a login with the reward auth server. */
interface LoginResultCallback {
    fun loginSuccess()
    fun loginFailed(e: RakutenRewardAPIError)
}
