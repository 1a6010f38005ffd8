/*
 * Builds a single-button alert dialog whose title, message and button label come from the fragment
 * arguments, and forwards a press of that button to the listener's onConfirm.
 */
package com.valvilio.gap.ads.mission_core.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle

/**
 * A class to display the reward dialog.
 */
internal class RewardConfirmationDialog : DialogFragment() {

    /** Callback listener for dialog button clicks. */
    var listener: RakutenRewardSimpleConfirmationDialogListener? = null

    companion object {
        /** Default integer value */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // Keys are read from the fragment arguments; a missing bundle passes null here and below.
        builder.setTitle(arguments?.getString("rewarddialogtitle"))
        builder.setMessage(arguments?.getString("rewarddialogmessage"))
        builder.setPositiveButton(arguments?.getString("rewarduiclose"))
        { _, _ ->
            listener?.onConfirm()
        }
        return builder.create()
    }

}
