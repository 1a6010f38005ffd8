/*
 * Click handler for a vibration debug screen. Each click shows the first duration in a text view,
 * plays an eight-value vibration pattern once and shows a snackbar. The durations live in shared
 * Ref.LongRef boxes, so values written to them before a click are the ones read.
 */
package unnamed

import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.debug.VibratingActivity
import kotlin.jvm.internal.Ref

/**
 * Holds the boxes themselves, not their values. Every click reads the current element of each box.
 */
class VibrationClickListener(
    val activity: VibratingActivity,
    val durationOne: Ref.LongRef,
    val durationTwo: Ref.LongRef,
    val durationThree: Ref.LongRef,
    val durationFour: Ref.LongRef,
    val durationFive: Ref.LongRef,
    val durationSix: Ref.LongRef,
    val durationSeven: Ref.LongRef,
    val durationEight: Ref.LongRef,
    val vibrator: Vibrator
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Looks the TextView up from the binding root on every click, and shows only the first
        // duration.
        activity.binding.root.findViewById<TextView>(R.id.text_vibe_a)
            .text = durationOne.element.toString()
        // Per Vibrator.vibrate(long[], int), the first value is a delay and the rest alternate on
        // and off, in milliseconds. For example, 0 then 200 starts at once and vibrates 200 ms.
        // The -1 repeat index plays the pattern once.
        vibrator.vibrate(
            longArrayOf(
                durationOne.element,
                durationTwo.element,
                durationThree.element,
                durationFour.element,
                durationFive.element,
                durationSix.element,
                durationSeven.element,
                durationEight.element
            ),
            -1
        )
        // Anchored to the clicked view and shown for LENGTH_LONG.
        Snackbar.make(view, "Vibrating", Snackbar.LENGTH_LONG)
            .setAction("Action", null)
            .show()
    }
}
