/*
 * Acts as a no-argument function that picks a coroutine by its case number and launches it in the
 * activity's lifecycle scope, each with its own exception handler. Only case 0 and unmatched cases
 * write "error occurred!" and the throwable into the state; cases 1 to 4 discard failures.
 */
package jp.co.valvilio.slide.debug.debugapp.idsdk

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class IdSdkTestRequestLauncher(
    private val activity: IdSdkTestActivity,
    private val state: MutableState<String>,
    private val case: Int
) : () -> Unit {
    override fun invoke() {
        // Each case starts one request in the activity's lifecycle scope.
        when (case) {
            // A case such as 7 or -1 matches no branch and falls to the last one, which reports
            // errors the same way as this one.
            0 -> activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, throwable -> state.value = "error occurred! $throwable" }
            ) {
            }
            1 -> activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, _ -> }
            ) {
            }
            2 -> activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, _ -> }
            ) {
            }
            3 -> activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, _ -> }
            ) {
            }
            4 -> activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, _ -> }
            ) {
            }
            else -> activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, throwable -> state.value = "error occurred! $throwable" }
            ) {
            }
        }
    }

}
