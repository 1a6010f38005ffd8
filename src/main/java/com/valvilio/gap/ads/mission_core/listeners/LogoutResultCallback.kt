package com.valvilio.gap.ads.mission_core.listeners

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

/** Outcome of RakutenAuth.logout. */
interface LogoutResultCallback {
    fun logoutSuccess()
    fun logoutFailed(e: RakutenRewardAPIError)
}
