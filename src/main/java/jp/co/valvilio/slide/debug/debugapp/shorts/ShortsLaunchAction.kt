package jp.co.valvilio.slide.debug.debugapp.shorts

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Invoked as a plain callback; each call starts a new coroutine in the activity's lifecycle scope.
 */
class ShortsLaunchAction(val activity: DebugShortsActivity, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // Mode 0 toggles the tutorial-seen flag; any other value clears the engagements.
            0 -> activity.lifecycleScope.launch { TutorialToggleAction(activity)() }
            else -> activity.lifecycleScope.launch { ClearEngagementsAction(activity)() }
        }
    }
}
