package unnamed

import android.content.DialogInterface
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment

/**
 * Dismissal of the lucky-coin offline dialog: allows the next error dialog and loads the status
 * again. kind is the caller's case index (3 for the lucky-coin sheet).
 */
class OfflineRetryCallback(val fragment: LuckyCoinFragment, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.errorDialogShowing = false
        fragment.requestRefresh()
        fragment.reloadLuckyCoinStatus()
    }
}
