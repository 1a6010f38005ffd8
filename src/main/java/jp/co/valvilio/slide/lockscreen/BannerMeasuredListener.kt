package jp.co.valvilio.slide.lockscreen

import android.view.View
import android.view.ViewTreeObserver

/**
 * Listener that removes itself after the banner receives a non-zero measurement and then calls
 * [LockScreenKotlinActivity.startDynamicBackground] with the banner.
 */
class BannerMeasuredListener(
    private val view: View,
    private val activity: LockScreenKotlinActivity,
    private val bannerView: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val ll = view
        // Early layout passes can report zero size, so the background starts only after the
        // banner's view is measured, and only once per listener.
        if (ll.measuredWidth > 0 && ll.measuredHeight > 0) {
            ll.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.startDynamicBackground(bannerView)
        }
    }
}
