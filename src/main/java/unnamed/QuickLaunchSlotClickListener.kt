/*
 * Click listener for the quick-launch slot at index: mode 0 toggles that slot's icon using the
 * clicked view, and any other mode removes the app at index.
 */
package unnamed

import android.view.View
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

class QuickLaunchSlotClickListener(
    val activity: LockScreenKotlinActivity,
    val index: Int,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // view!! throws if onClick receives a null view.
                activity.toggleQuickLaunchIcon(index, view!!)
            }
            else -> {
                activity.removeQuickLaunchApp(index)
            }
        }
    }
}
