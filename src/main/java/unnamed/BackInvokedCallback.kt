/*
 * Handles a back gesture by casting the stored target to the type its mode expects and calling
 * that type's back handler; a target of the wrong type for its mode throws ClassCastException.
 */
package unnamed

import android.window.OnBackInvokedCallback
import com.elvovia.ad.AdActivity
import com.google.android.material.motion.MaterialBackHandler
import com.inmobi.ads.rendering.InMobiAdActivity
import com.ironsource.sdk.controller.ControllerActivity

class BackInvokedCallback(
    val target: Any,
    val mode: Int,
) : OnBackInvokedCallback {

    override fun onBackInvoked() =
        when (mode) {
            0 -> {
                val activity = target as AdActivity
                // When a_4 is null, the elvis falls through and the activity is simply finished.
                activity.a_4?.onAdActivityBackPressed()
                    ?: activity.finish()
            }
            1 -> ControllerActivity.b(target as ControllerActivity)
            2 -> InMobiAdActivity.a(target as InMobiAdActivity)
            3 -> (target as MaterialBackHandler).handleBackInvoked()
            4 -> (target as Function0<*>)()
            else -> (target as Runnable).run()
        }

}
