/*
 * Acts as a no-argument function that starts a coroutine in the activity's lifecycle scope, so the
 * coroutine is cancelled with the activity.
 */
package jp.co.valvilio.slide.debug.debugapp.idsdk

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class IdSdkTestInitLauncher(
    private val activity: IdSdkTestActivity
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
        }
    }
}
