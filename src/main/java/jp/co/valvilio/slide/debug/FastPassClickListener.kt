/*
 * Routes button clicks on FastPassActivity to a suspend call launched in its lifecycleScope, so
 * the coroutine is cancelled when the activity is destroyed.
 */
package jp.co.valvilio.slide.debug

import android.view.View

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class FastPassClickListener(private val activity: FastPassActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Only action 0 runs the check; any other value runs the update.
        when (action) {
            ACTION_CHECK_FASTPASS -> {
                activity.lifecycleScope.launch {
                    activity.checkFastPass()
                }
            }
            else -> {
                activity.lifecycleScope.launch {
                    activity.updateFastPass()
                }
            }
        }
    }

    companion object {
        private const val ACTION_CHECK_FASTPASS = 0
    }
}
