/*
 * Runs activity.clearAllLogs in a coroutine on the activity's lifecycle scope, so the call is
 * cancelled when that lifecycle is destroyed.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ClearAllLogsAction(val activity: GenericBehaviorTrackingEventLogActivity) :
    () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.clearAllLogs()
        }
    }
}
