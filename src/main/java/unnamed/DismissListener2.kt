/*
 * Runs one of three actions when a dialog is dismissed, chosen by `kind`. Kind 0 runs a stored
 * continuation. Kind 1 starts a stored intent from a `LauncherActivity`. Any other kind passes a
 * `BooleanRef` and a `LockScreenSettingActivity` to that activity's dismissal callback.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent

import jp.co.valvilio.slide.debug.LauncherActivity
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity

import kotlin.jvm.internal.Ref

class DismissListener2(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val argument: Any?) : DialogInterface.OnDismissListener {
    /**
     * Fixes `kind` at 0, so `argument` holds the continuation that kind 0 invokes.
     */
    constructor(owner: HomePopUpsHelper, argument: () -> Unit) : this(0, owner, argument)

    override fun onDismiss(dialog: DialogInterface?) {
        when (this.kind) {
            // The popup flow's finish continuation (HomePopUpsHelper.PopupTask): the next popup starts once this one closes.
            0 -> { owner as HomePopUpsHelper; (argument as () -> Unit).invoke() }
            1 -> {
                val activity = owner as LauncherActivity
                val intent = argument as Intent
                // The intent starts from the owning activity only after the dialog has closed.
                activity.startActivity(intent)
            }
            else -> LockScreenSettingActivity.Companion.ActivityCallbacks.onKeepOnDialogDismissed((owner as Ref.BooleanRef), (argument as LockScreenSettingActivity))
        }
    }
}
