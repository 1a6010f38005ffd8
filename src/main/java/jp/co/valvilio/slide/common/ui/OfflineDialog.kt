package jp.co.valvilio.slide.common.ui

import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import jp.co.valvilio.slide.R

class OfflineDialog {
    companion object {
        /**
         * Displays a dialog alerting the user to the lack of connectivity.
         *
         * @param doBeforeNavigation some task to do when the dialog is dismissed.
         */
        @JvmStatic
        fun showNoInternetDialogGoHome(
            target: FragmentActivity?,
            doBeforeNavigation: DialogInterface.OnDismissListener?
        ) {
            // Only show the dialog from the main thread.
            if(Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main thread the call returns silently: nothing is shown and
                // doBeforeNavigation never runs.
                return
            }

            // A null activity shows nothing.
            target?.let {
                val dialog = PopupDialog.Builder(it).apply {
                    bannerId = R.drawable.error_popup_network
                    setPositiveButton(R.string.ok) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    setMessage(R.string.offline)
                    // Not cancelable, so the OK button is the only way out, and its dismiss
                    // triggers doBeforeNavigation.
                    cancelable = false
                    templateType = TemplateType.ERROR
                }.build()

                dialog.setOnDismissListener {
                    doBeforeNavigation?.onDismiss(it)
                }

                dialog.show()
            }
        }
    }
}
