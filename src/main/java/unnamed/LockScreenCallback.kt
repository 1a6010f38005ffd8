/*
 * Routes one callback argument into the held LockScreenKotlinActivity according to the type code.
 * A maintenance status or a true Boolean can close the activity. An ad list or an Action is handed
 * to static functions on the activity's class. Only type 1 returns the handler's own result; every
 * other branch returns Unit.
 */
package unnamed

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.feature.lockscreen.Action
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

class LockScreenCallback(val activity: LockScreenKotlinActivity, val type: Int) :
    (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (type) {
            0 -> {
                argument as MaintenanceModel
                // Only an active maintenance status finishes the activity; otherwise the callback
                // does nothing.
                if (argument.maintenanceStatus) {
                    activity.finish()
                }
                return kotlin.Unit
            }

            1 -> {
                // The cast to List<SlideAdModel> does not check the elements, because generic
                // types are erased at runtime, so a wrong item fails only where the handler reads
                // it.
                val adListModel = argument as List<*>
                @Suppress("UNCHECKED_CAST")
                return LockScreenKotlinActivity.onAdListReceived(activity, adListModel as List<SlideAdModel>)
            }

            2 -> {
                // Null and false both leave the activity open, since only true is compared.
                val bool = argument as Boolean?
                if (bool == true) {
                    activity.finish()
                }
                return kotlin.Unit
            }

            else -> {
                val action = argument as Action
                LockScreenKotlinActivity.handleAction(activity, action)
                return kotlin.Unit
            }
        }
    }
}
