package unnamed

import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.feature.lockscreen.Action
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

class LockScreenCallback(val activity: LockScreenKotlinActivity, val type: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                p1 as MaintenanceModel
                // The activity finishes only while maintenance is on. Otherwise nothing happens.
                if (p1.maintenanceStatus) {
                    activity.finish()
                }
                return kotlin.Unit
            }

            1 -> {
                // The cast checks only for a List, not its element types.
                val adListModel = p1 as List<*>
                @Suppress("UNCHECKED_CAST")
                return LockScreenKotlinActivity.onAdListReceived(activity, adListModel as List<SlideAdModel>)
            }

            2 -> {
                // null is treated the same as false.
                val bool = p1 as Boolean?
                if (bool == true) {
                    activity.finish()
                }
                return kotlin.Unit
            }

            else -> {
                val action = p1 as Action
                LockScreenKotlinActivity.handleAction(activity, action)
                return kotlin.Unit
            }
        }
    }
}
