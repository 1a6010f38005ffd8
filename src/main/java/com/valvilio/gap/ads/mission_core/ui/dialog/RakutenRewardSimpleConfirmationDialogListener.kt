package com.valvilio.gap.ads.mission_core.ui.dialog

/** Told when the user confirms a RewardConfirmationDialog. */
fun interface RakutenRewardSimpleConfirmationDialogListener {
    fun onConfirm()
}
