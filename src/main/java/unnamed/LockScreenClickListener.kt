/*
 * Handles taps on the lock screen's quick-launch UI, with caseId picking the branch. Case 0 runs
 * when an app is picked from the list while a quick-launch slot is open. It copies the chosen icon
 * into the slot, stores the package and icon URL for that slot, rewires the slot's click handler
 * and plays the edit-mode transition. It then removes the app from the list and clears the
 * open-slot state. Case 1 empties slot 0, and the other cases forward to static handlers on
 * LockScreenKotlinActivity. All state lives on the activity, which this listener changes directly.
 */
package unnamed

import android.util.Pair
import android.view.View
import android.widget.ImageView

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity

class LockScreenClickListener(
    val activity: LockScreenKotlinActivity,
    val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                // Acts only while a slot is open, meaning openedIdx and openedView are both set;
                // the blurred background is hidden whether or not this branch runs.
                if (activity.openedIdx != null && activity.openedView != null) {
                    activity.openedView!!
                        .setImageDrawable(
                            (view.findViewById<View>(R.id.app_icon) as ImageView).drawable
                        )
                    activity.binding.motionLayout.registerClickListener(
                        activity.openedView!!, View.OnClickListener { LockScreenKotlinActivity.screenScale }
                    )
                    // The tapped row's view id is also its index into mAppList, so it is read
                    // before removeAt below shifts the list.
                    val info = activity.mAppList[view.id]
                    // Marks the slot as filled and makes the slot visible in the start, unlock,
                    // open-ad and prepare constraint sets at that index.
                    activity.quickLaunchHasApp[activity.openedIdx!!] = true
                    activity.quickLaunchSize++
                    activity.quickLaunchAppStartConstraints[activity.openedIdx!!].propertySet.visibility = View.VISIBLE
                    activity.quickLaunchAppUnlockConstraints[activity.openedIdx!!].propertySet.visibility = View.VISIBLE
                    activity.quickLaunchAppOpenAdConstraints[activity.openedIdx!!].propertySet.visibility = View.VISIBLE
                    activity.quickLaunchAppPrepareConstraints[activity.openedIdx!!].propertySet.visibility = View.VISIBLE
                    // Stores the package and icon URL under the preference keys for this slot
                    // index.
                    activity.mPrefs.setQuickLaunchPackage(
                        activity.quickLaunchSlotKeys[activity.openedIdx!!], info.`package`
                    )
                    activity.mPrefs.setQuickLaunchIcon(
                        activity.quickLaunchAppIconKeys[activity.openedIdx!!], info.iconUrl
                    )
                    // Saved now because openedIdx is cleared further down, while the new listener
                    // and quickLaunchAppInfo still need the slot number.
                    val id = activity.openedIdx!!
                    // Replaces the slot's handler with mode 1 of QuickLaunchSlotClickListener for
                    // this slot.
                    activity.binding.motionLayout.registerClickListener(
                        activity.openedView!!,
                        QuickLaunchSlotClickListener(activity, id, 1)
                    )
                    activity.binding.motionLayout.setTransition(
                        activity.quickLaunchEditAppId[activity.openedIdx!!]!!, R.id.edit_mode
                    )
                    activity.binding.motionLayout.transitionToEnd()
                    activity.mAppList.removeAt(view.id)
                    // Shift the stored list position when the other slot's app sits at or after the removed one
                    var viewId = view.id
                    // Example: filling slot 0 from row 1 while slot 1 holds position 3 gives 3 >=
                    // 1, so slot 0 stores 2; if slot 1 held position 0, slot 0 stores 1.
                    if (activity.openedIdx != null && activity.openedIdx == 0
                        && activity.quickLaunchAppInfo[1] != null
                        && activity.quickLaunchAppInfo[1]!!.first >= view.id
                    ) {
                        viewId++
                    }
                    if (activity.openedIdx != null && activity.openedIdx == 1
                        && activity.quickLaunchAppInfo[0] != null
                        && activity.quickLaunchAppInfo[0]!!.first >= view.id
                    ) {
                        viewId++
                    }
                    // Stores the adjusted position, paired with the chosen app's info, under this
                    // slot.
                    activity.quickLaunchAppInfo[id] = Pair(
                        viewId, info
                    )
                    // The adapter gets a full refresh because a row was removed; the open-slot
                    // state is then cleared, so a later list tap with no slot open skips this
                    // branch.
                    activity.appListAdapter.notifyDataSetChanged()
                    activity.openedView = null
                    activity.openedIdx = null
                    // Logs the add under three labels built from the package name.
                    activity.trackQuickLaunchWithEvent(
                        UtilityAdapter.concatStrings("ADD_USER_APP_", info.`package`),
                        "add_" + info.`package`, "ADD_USER_APP"
                    )
                    // Runs after quickLaunchSize was incremented above, so the new count is used.
                    activity.updateQuickLaunchSizes()
                }
                activity.binding.blurBackground.setVisibility(View.GONE)
            }

            1 -> {
                // Clears slot 0 whichever view was tapped.
                activity.removeQuickLaunchApp(0)
            }

            // The remaining cases pass the tapped view to static handlers, and every caseId of 4
            // or above goes to onQuickLaunchClick.
            2 -> LockScreenKotlinActivity.onStartClick(activity, view)
            3 -> LockScreenKotlinActivity.onUnlockClick(activity, view)
            else -> LockScreenKotlinActivity.onQuickLaunchClick(activity, view)
        }
    }
}
