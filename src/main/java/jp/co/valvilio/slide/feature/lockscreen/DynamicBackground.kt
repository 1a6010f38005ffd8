/*
 * Refreshes the lock screen background with a blurred snapshot of the given layout, then
 * reschedules itself through LockScreenKotlinActivity.startDynamicBackground. The loop ends once
 * the coroutine is cancelled or the activity is finishing.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.content.Context
import android.os.PowerManager
import android.view.View
import jp.co.valvilio.slide.common.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun runDynamicBackground(
    activity: LockScreenKotlinActivity,
    layout: View
) {
    try {
        // Waits one second per round, and only captures while the screen is interactive.
        delay(1000)
        if (currentCoroutineContext().isActive) {
            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager
            if (powerManager?.isInteractive == true) {
                val powerManager2 = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager
                if (powerManager2 != null && powerManager2.isInteractive) {
                    // Capture and blur run on the calling dispatcher; only the image update is
                    // switched to Main, where views must be touched.
                    val blurBitmap = activity.mBlur.transform(ViewUtils.createBitmapFromView(layout))
                    withContext(Dispatchers.Main) {
                        activity.binding.backgroundImage.setImageBitmap(blurBitmap)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // A failed update is skipped; the next run is still scheduled below
    } finally {
        // Runs after both success and a caught exception, so the loop stops only here.
        if (currentCoroutineContext().isActive && !activity.isFinishing) {
            LockScreenKotlinActivity.startDynamicBackground(activity, layout)
        }
    }
}
