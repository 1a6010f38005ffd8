package com.valvilio.gap.ads.mission_core.ui.reward

/** A reward button RewardButtonManager refreshes when the user or the SDK status changes. */
interface IRewardButton {
    fun updateButton()
}
