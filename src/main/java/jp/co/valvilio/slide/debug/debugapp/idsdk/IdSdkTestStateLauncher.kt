/*
 * Acts as a no-argument function that launches a coroutine in the activity's lifecycle scope, with
 * one branch for case 0 and one for every other case. Both branches discard any exception through
 * an empty handler, so a failure shows up in none of the six states.
 */
package jp.co.valvilio.slide.debug.debugapp.idsdk

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class IdSdkTestStateLauncher(
    private val activity: IdSdkTestActivity,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val state4: MutableState<String>,
    private val state5: MutableState<String>,
    private val state6: MutableState<String>,
    private val case: Int
) : () -> Unit {
    override fun invoke() {
        if (case == 0) {
            activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, _ -> }
            ) {
            }
        } else {
            activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, _ -> }
            ) {
            }
        }
    }

}
