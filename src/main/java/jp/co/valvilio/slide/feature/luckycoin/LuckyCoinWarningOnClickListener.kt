package jp.co.valvilio.slide.feature.luckycoin

import android.content.DialogInterface

/**
 * Close button of the lucky-coin notice dialog shown when the sheet opens (remote config
 * showLuckyCoinPopup): it only closes the dialog. kind is the caller's case index.
 */
class LuckyCoinWarningOnClickListener(val fragment: LuckyCoinFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
