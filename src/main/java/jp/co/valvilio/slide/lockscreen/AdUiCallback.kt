/*
 * Sizes the lock screen ad container to the aspect ratio of the loaded ad image, then shows it and
 * prepares the lock screen layout. Picasso success and error both run the same path: read the
 * image view's drawable, fall back to just showing the container when there is no drawable or it
 * has no intrinsic size, otherwise compute the ratio and wait for layout. Listeners on both the
 * image and the container wait for a non-zero measurement, remove themselves, and resize; a shared
 * flag keeps showing and layout preparation to one call.
 */
package jp.co.valvilio.slide.lockscreen

import android.content.res.Resources
import android.view.ViewTreeObserver
import com.squareup.picasso.Callback
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.slide.R

/**
 * Picasso callback that sizes the ad container to the loaded ad image once the views are measured.
 */
class AdUiCallback(private val activity: LockScreenKotlinActivity) : Callback {

    override fun onSuccess() {
        updateAdViewSizeIfNeeded()
    }

    /**
     * A failed load still goes through sizing, so whatever drawable the image view holds
     * afterwards decides which path runs.
     */
    override fun onError() {
        updateAdViewSizeIfNeeded()
    }

    private fun updateAdViewSize(ratio: Float) {
        val imageView = activity.binding.adImage
        val layoutWidth = imageView.measuredWidth
        val layoutHeight = imageView.measuredHeight

        if (layoutWidth > 0 && layoutHeight > 0) {
            if (ratio >= 1) {
                // Wide or square images keep the full width
                activity.applyWidthInConstraintSet(R.id.ad_container, 0)
            } else {
                // Example: height 300 px and ratio 0.5 give 150 px; with a measured width of 400
                // the gap exceeds 1, so width becomes 150 plus 2 dp (6 px at density 3) = 156.
                val adViewWidth = (layoutHeight * ratio).toInt()
                // add an epsilon to avoid floating rounding issues
                if (layoutWidth - adViewWidth > 1) {
                    // Density comes from the system display metrics, not the activity's resources.
                    val density = Resources.getSystem().displayMetrics.density
                    // Add slight padding (2 dp)
                    val paddingPx = (density * 2).toInt()
                    activity.applyWidthInConstraintSet(R.id.ad_container, adViewWidth + paddingPx)
                }
            }
        }
    }

    private fun updateAdViewSizeIfNeeded() {
        val drawable = activity.binding.adImage.drawable
        if (drawable == null) {
            activity.showViewInConstraints(R.id.ad_container)
            return
        }

        val intrinsicWidth = drawable.intrinsicWidth
        val intrinsicHeight = drawable.intrinsicHeight
        // Shared by both layout listeners: each may resize, but only the first to set it shows the
        // container and prepares the layout.
        val adSizeApplied = AtomicBoolean(false)

        // A zero or negative size would make the ratio meaningless or divide by zero, so the
        // container is shown without resizing.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            activity.showViewInConstraints(R.id.ad_container)
            return
        }

        // Example: 1200x600 gives 2.0, which keeps the full width; 400x800 gives 0.5, which
        // narrows the container.
        val ratio = intrinsicWidth.toFloat() / intrinsicHeight.toFloat()

        // Observe ad image layout to calculate when final size available
        val adImageView = activity.binding.adImage
        adImageView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w = adImageView.measuredWidth
                    val h = adImageView.measuredHeight
                    if (w > 0 && h > 0) {
                        // Removing the listener first keeps later layout passes from resizing
                        // again.
                        adImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateAdViewSize(ratio)
                        if (adSizeApplied.compareAndSet(false, true)) {
                            activity.showViewInConstraints(R.id.ad_container)
                            activity.prepareLockScreenLayout()
                        }
                    }
                }
            }
        )

        // Also observe the container's layout; whichever is measured first applies the size
        val adContainer = activity.binding.adContainer
        adContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w = adContainer.measuredWidth
                    val h = adContainer.measuredHeight
                    if (w > 0 && h > 0) {
                        adContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateAdViewSize(ratio)
                        if (adSizeApplied.compareAndSet(false, true)) {
                            activity.showViewInConstraints(R.id.ad_container)
                            activity.prepareLockScreenLayout()
                        }
                    }
                }
            }
        )
    }
}
