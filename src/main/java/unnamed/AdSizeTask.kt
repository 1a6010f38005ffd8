package unnamed

import android.widget.FrameLayout
import android.widget.RelativeLayout

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBanner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLifeCycleObserver
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangle
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

/**
 * Runnable that applies a new ad size and position to an [AdfurikunLifeCycleObserver] ad view.
 *
 * @property ad The ad instance (Banner, NativeAd, or Rectangle).
 * @property width The reference width.
 * @property height The reference height.
 * @property xAnchor Horizontal value passed to the offset calculation.
 * @property yAnchor Vertical value passed to the offset calculation.
 * @property kind The type of ad: 0 for Banner, 1 for NativeAd, otherwise Rectangle.
 */
class AdSizeTask(
    val ad: AdfurikunLifeCycleObserver,
    val width: Float,
    val height: Float,
    val xAnchor: Int,
    val yAnchor: Int,
    val kind: Int
) : Runnable {

    /**
     * Finds the ad container in the current activity, derives the size from its layout params
     * and applies the new size and offset position.
     */
    override fun run() {
        // Any kind other than 0 or 1 is handled as a Rectangle. A kind that does not match the
        // ad's actual class fails the cast with ClassCastException.
        when (kind) {
            0 -> {
                val adBanner = ad as AdfurikunBanner
                // With no current activity, or no view carrying the ad's tag, the task does
                // nothing.
                val currentActivity = AdfurikunSdk.getCurrentActivity() ?: return
                val container = AdfurikunBanner.Companion.a(currentActivity).findViewWithTag<FrameLayout?>(adBanner.d()) ?: return
                // This throws ClassCastException unless the container's layout params are
                // RelativeLayout params.
                val layoutParams = container.layoutParams as RelativeLayout.LayoutParams
                // Width over width cancels, so this is the container's layout width, truncated:
                // 320 * (640 / 320.0) = 640. A zero width gives NaN, which toInt turns into 0.
                // MATCH_PARENT and WRAP_CONTENT come through as negative sizes.
                val calcWidth = (this.width.toDouble() * (layoutParams.width / this.width.toDouble())).toInt()
                val calcHeight = (this.height.toDouble() * (layoutParams.height / this.height.toDouble())).toInt()
                // Offsets are computed from the derived size, not from the view's current size.
                val finalX = AdfurikunBanner.a(this.width, calcWidth, this.xAnchor).toInt()
                val finalY = AdfurikunBanner.a(this.height, calcHeight, this.yAnchor).toInt()
                adBanner.changeAdSize(calcWidth, calcHeight)
                adBanner.move(finalX, finalY)
            }

            1 -> {
                val adNative = ad as AdfurikunNativeAd
                val currentActivity = AdfurikunSdk.getCurrentActivity() ?: return
                // Same steps as the Banner branch, using the NativeAd helpers.
                val container = AdfurikunNativeAd.Companion.a(currentActivity).findViewWithTag<FrameLayout?>(adNative.d()) ?: return
                val layoutParams = container.layoutParams as RelativeLayout.LayoutParams
                val calcWidth = (this.width.toDouble() * (layoutParams.width / this.width.toDouble())).toInt()
                val calcHeight = (this.height.toDouble() * (layoutParams.height / this.height.toDouble())).toInt()
                val finalX = AdfurikunNativeAd.a(this.width, calcWidth, this.xAnchor).toInt()
                val finalY = AdfurikunNativeAd.a(this.height, calcHeight, this.yAnchor).toInt()
                adNative.changeAdSize(calcWidth, calcHeight)
                adNative.move(finalX, finalY)
            }

            else -> {
                val adRectangle = ad as AdfurikunRectangle
                val currentActivity = AdfurikunSdk.getCurrentActivity() ?: return
                // Same steps as the Banner branch, using the Rectangle helpers.
                val container = AdfurikunRectangle.Companion.a(currentActivity).findViewWithTag<FrameLayout?>(adRectangle.d()) ?: return
                val layoutParams = container.layoutParams as RelativeLayout.LayoutParams
                val calcWidth = (this.width.toDouble() * (layoutParams.width / this.width.toDouble())).toInt()
                val calcHeight = (this.height.toDouble() * (layoutParams.height / this.height.toDouble())).toInt()
                val finalX = AdfurikunRectangle.a(this.width, calcWidth, this.xAnchor).toInt()
                val finalY = AdfurikunRectangle.a(this.height, calcHeight, this.yAnchor).toInt()
                adRectangle.changeAdSize(calcWidth, calcHeight)
                adRectangle.move(finalX, finalY)
            }
        }
    }
}
