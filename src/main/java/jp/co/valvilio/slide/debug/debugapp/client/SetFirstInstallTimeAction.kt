/*
 * Callback taking an optional install time; a non-null value is passed to
 * onCreateViewSetFirstInstallTime in a coroutine on the fragment's lifecycle scope.
 */
package jp.co.valvilio.slide.debug.debugapp.client

import android.content.Context
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SetFirstInstallTimeAction(
    private val fragment: ClientDataDebugFragment,
    private val context: Context,
) : (Long?) -> Unit {

    override fun invoke(p1: Long?) {
        // Null input returns before any coroutine is launched.
        val installTimeMs = p1 ?: return
        fragment.lifecycleScope.launch {
            onCreateViewSetFirstInstallTime(
                clientDataDebugFragment = fragment,
                installTimeMs = installTimeMs,
                context = context,
            )
        }
    }
}
