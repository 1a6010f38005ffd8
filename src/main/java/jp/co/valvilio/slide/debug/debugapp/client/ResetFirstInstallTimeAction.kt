/*
 * Zero-argument callback that, when invoked, launches onCreateViewResetFirstInstallTime with the
 * fragment and context in a coroutine on the fragment's lifecycle scope.
 */
package jp.co.valvilio.slide.debug.debugapp.client

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ResetFirstInstallTimeAction(
    private val fragment: ClientDataDebugFragment,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // That scope cancels the coroutine once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            onCreateViewResetFirstInstallTime(
                clientDataDebugFragment = fragment,
                context = context,
            )
        }
    }
}
