/*
 * Ignores which button was pressed and passes the activity, keepKey, the shared BooleanRef and the
 * dialog to LockScreenSettingActivity.handleDialogClick.
 */
package unnamed

import android.content.DialogInterface
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import kotlin.jvm.internal.Ref

/** DialogInterface.OnClickListener that forwards the click to LockScreenSettingActivity. */
class LockScreenClickListener5(
    val activity: LockScreenSettingActivity,
    val keepKey: Long,
    val state: Ref.BooleanRef,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        LockScreenSettingActivity.handleDialogClick(activity, keepKey, state, dialog)
    }
}
