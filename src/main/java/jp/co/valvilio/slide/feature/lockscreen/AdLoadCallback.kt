/*
 * Sizes and reveals the lock screen ad once Picasso finishes loading its image, whether the load
 * succeeds or fails. Both callbacks update the image scale type and then run the resize path. The
 * resize path reads the loaded drawable and, if it is usable, waits for layout on both the image
 * and its container. Whichever layout pass first reports a measured size sets the container width,
 * shows it and starts the transition. A shared flag ensures that showing and animating happen only
 * once.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.util.TypedValue
import android.view.ViewTreeObserver

import com.squareup.picasso.Callback

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdRequestState

/**
 * Holds the activity and works directly on its view binding and static helpers.
 */
internal class AdLoadCallback(
    private val activity: LockScreenKotlinActivity
) : Callback {

    /**
     * Only a successful load reports the Displayed state to the debug view model.
     */
    override fun onSuccess() = with(activity) {
        LockScreenKotlinActivity.updateImageScaleType(activity)
        updateAdViewSizeIfNeeded()
        lockScreenDebugViewModel
            .onAdRequestStateChanged(LockScreenAdRequestState.Displayed)
    }

    /**
     * A failed load still resizes and shows the container, but the debug state is left unchanged.
     */
    override fun onError(e: Exception?) = with(activity) {
        LockScreenKotlinActivity.updateImageScaleType(activity)
        updateAdViewSizeIfNeeded()
    }


    /*
     * Update container size if necessary
     **/
    private fun updateAdViewSizeIfNeeded() = with(activity) {
        // With no drawable, the container is shown at its current size, with no width change or
        // transition.
        val adDrawable = binding.adImage.drawable ?: run {
            showViewInLayouts(R.id.ad_container)
            return@with
        }
        val imgWidth = adDrawable.intrinsicWidth
        val imgHeight = adDrawable.intrinsicHeight
        // Shared by both layout listeners below, so the first one to see a measured size shows the
        // container and animates it, and the other one skips that step.
        val isTransitionCompleted = AtomicBoolean(false)
        // In case ad image is empty or invalid
        if (imgWidth <= 0 || imgHeight <= 0) {
            showViewInLayouts(R.id.ad_container)
            return@with
        }

        // In case of valid image is loaded, update the container size and show it
        binding.adImage.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes that report zero size are ignored, and the listener stays
                    // attached until a real measure arrives.
                    if (binding.adImage.measuredWidth > 0 && binding.adImage.measuredHeight > 0) {
                        binding.adImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateAdWidth()
                        if (isTransitionCompleted.compareAndSet(false, true)) {
                            showViewInLayouts(R.id.ad_container)
                            animateTransition(true)
                        }
                    }
                }
            })

        // This second listener covers the case where the container is measured before the image
        // view is.
        binding.adContainer.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.adContainer.measuredWidth > 0 && binding.adContainer.measuredHeight > 0) {
                        binding.adContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        updateAdWidth()
                        if (isTransitionCompleted.compareAndSet(false, true)) {
                            showViewInLayouts(R.id.ad_container)
                            animateTransition(true)
                        }
                    }
                }
            })
    }


    /*
    * Update ad size
    * */
    private fun updateAdWidth() = with(activity) {
        val imageWidth = binding.adImage.measuredWidth
        val imageHeight = binding.adImage.measuredHeight
        // The width is the content container's width minus 56dp twice, converted with the
        // activity's density; for example, 1080px at density 2 gives 1080 − 112 − 112 = 856px.
        val defaultWidth = binding.contentContainer.measuredWidth -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    56F,
                    resources.displayMetrics
                ).toInt() -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    56F,
                    resources.displayMetrics
                ).toInt()
        if (imageWidth > 0 && imageHeight > 0) {
            LockScreenKotlinActivity.setAdContainerWidth(activity, defaultWidth)
        } else {
            LockScreenKotlinActivity.setAdContainerWidth(activity, defaultWidth)
        }
    }
}
