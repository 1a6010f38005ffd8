/*
 * Refreshes a blurred snapshot of a view as the lock screen's dynamic background, then asks the
 * activity to start the next run, forming a loop that lasts while the scope is active and the
 * activity isn't finishing. Each run waits one second, captures only while the screen is
 * interactive, and sets the bitmap on the main thread.
 */
package jp.co.valvilio.slide.lockscreen

import android.content.Context
import android.graphics.Bitmap
import android.os.PowerManager
import android.view.View

import jp.co.valvilio.slide.common.ViewUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class DynamicBackgroundJob (private val activity: LockScreenKotlinActivity, private val view: View) {

    suspend fun run(scope: CoroutineScope){
        try {
            delay(1000)

            if (scope.isActive) {
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager
                val isInteractive = powerManager?.isInteractive ?: false

                if (isInteractive) {
                    // Screen state is checked once more right before capturing
                    val stillInteractive =
                        (activity.getSystemService(Context.POWER_SERVICE) as? PowerManager)?.isInteractive ?: false

                    if (stillInteractive) {
                        val bitmap: Bitmap = activity.mBlur.blur(ViewUtils.createBitmapFromView(view))

                        withContext(Dispatchers.Main) {
                            activity.binding.dynamicBackgroundImage.setImageBitmap(bitmap)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // Failures are ignored; the job is rescheduled below
        } finally {
            // Also runs after cancellation or a failed capture; a cancelled delay throws into the
            // catch above, and this isActive check then keeps the loop from restarting.
            if (scope.isActive && !activity.isFinishing) {
                activity.startDynamicBackground(view)
            }
        }
    }
}
