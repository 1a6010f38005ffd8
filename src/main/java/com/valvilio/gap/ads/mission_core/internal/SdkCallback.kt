/*
 * Holds one global slot for each host callback: logout, pre-claim, and building the claim view for
 * a mission achievement. Each register call overwrites the listener stored before it. A slot stays
 * null until something is registered, and internal code reads the fields directly.
 */
package com.valvilio.gap.ads.mission_core.internal

import android.content.Context
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.listeners.PreClaimCallback
import com.valvilio.gap.ads.mission_core.ui.claim.IMissionClaimView

object SdkCallback {
    internal var logoutListener: (() -> Unit)? = null
    internal var preClaimListener: ((PreClaimCallback) -> Unit)? = null
    internal var showClaimListener: ((Context?, MissionAchievementData) -> IMissionClaimView?)? = null

    fun registerLogoutListener(listener: () -> Unit) {
        logoutListener = listener
    }

    fun registerPreClaimListener(listener: (PreClaimCallback) -> Unit) {
        preClaimListener = listener
    }

    fun registerShowClaimListener(listener: (Context?, MissionAchievementData) -> IMissionClaimView?) {
        showClaimListener = listener
    }
}
