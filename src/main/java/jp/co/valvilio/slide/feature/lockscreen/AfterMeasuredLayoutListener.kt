/*
 * Sets the ad container width once the watched ConstraintLayout has a measured size. It then
 * detaches itself, so this runs only once.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

class AfterMeasuredLayoutListener(
    private val layout: ConstraintLayout,
    private val activity: LockScreenKotlinActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val viewTree = layout.viewTreeObserver
        if (layout.measuredWidth > 0 && layout.measuredHeight > 0) {
            viewTree.removeOnGlobalLayoutListener(this)
            // Adds 2dp, converted with the system density rather than the activity's, to the ad
            // content's width; for example, 600px at density 3 gives 606px.
            val adWidth = activity.binding.adContentView.measuredWidth +
                    (2 * Resources.getSystem().displayMetrics.density).toInt()
            // Only resize the container while the ad content is shown
            if (activity.binding.adContentView.visibility != View.GONE) {
                LockScreenKotlinActivity.setAdContainerWidth(activity, adWidth)
            }
        }
    }
}
