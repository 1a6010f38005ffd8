/*
 * Stretches a banner, native or rectangle ad to the full width of the current display, keeps its
 * height-to-width ratio, and then moves it vertically. Each branch casts `ad` to the type that
 * `kind` selects. It then looks up the ad's FrameLayout container by tag and computes a new height
 * from the container's layout params. It resizes the ad before moving it. If there is no current
 * activity, or no view carries the tag, nothing happens.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.RelativeLayout

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunBanner
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLifeCycleObserver
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunNativeAd
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunRectangle
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunSdk

/**
 * Any kind other than 0 or 1 takes the rectangle branch, and a `kind` that does not match the real
 * type of `ad` throws ClassCastException at the cast.
 */
class AdResizeTask(
    val ad: AdfurikunLifeCycleObserver,
    val yOffset: Int,
    val scale: Float,
    val kind: Int, // 0: Banner, 1: NativeAd, 2: Rectangle
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val banner = ad as AdfurikunBanner
                val activity = AdfurikunSdk.getCurrentActivity() ?: return

                val mAdContainerRef = AdfurikunBanner.Companion.a(activity).findViewWithTag<FrameLayout>(banner.d())

                mAdContainerRef?.let { adViewRootLayout ->
                    val adContainerLayoutParams = adViewRootLayout.layoutParams as RelativeLayout.LayoutParams
                    // Example: a 320 by 50 container gives a ratio of 0.15625, so with a display x
                    // of 1080 the height is 168.75, which truncates to 168.
                    val aspectRatioHeightToWidth = adContainerLayoutParams.height.toDouble() / adContainerLayoutParams.width
                    val displaySize = AdfurikunBanner.b(AdfurikunSdk.getCurrentActivity())
                    val adHeight = (displaySize.x * aspectRatioHeightToWidth).toInt()
                    val offsetY = AdfurikunBanner.a(scale, adHeight, yOffset).toInt()
                    // The size is changed before the move, and the offset passed to move was
                    // computed from the new height.
                    banner.changeAdSize(displaySize.x, adHeight)
                    banner.move(0, offsetY)
                }
            }
            1 -> {
                // This local shadows the `ad` property with its NativeAd cast, so the lines below
                // see the cast type.
                val ad = ad as AdfurikunNativeAd
                val activity = AdfurikunSdk.getCurrentActivity() ?: return

                val mAdContainerRef = AdfurikunNativeAd.Companion.a(activity).findViewWithTag<FrameLayout>(ad.d())

                mAdContainerRef?.let { adViewRootLayout ->
                    val adContainerLayoutParams = adViewRootLayout.layoutParams as RelativeLayout.LayoutParams
                    val aspectRatioHeightToWidth = adContainerLayoutParams.height.toDouble() / adContainerLayoutParams.width
                    val displaySize = AdfurikunNativeAd.b(activity)
                    val adHeight = (displaySize.x * aspectRatioHeightToWidth).toInt()
                    val offsetY = AdfurikunNativeAd.a(scale, adHeight, yOffset).toInt()
                    ad.changeAdSize(displaySize.x, adHeight)
                    ad.move(0, offsetY)
                }
            }
            else -> {
                val ad = ad as AdfurikunRectangle
                val activity = AdfurikunSdk.getCurrentActivity() ?: return

                val mAdContainerRef = AdfurikunRectangle.Companion.a(activity).findViewWithTag<FrameLayout>(ad.d())

                mAdContainerRef?.let { adViewRootLayout ->
                    val adContainerLayoutParams = adViewRootLayout.layoutParams as RelativeLayout.LayoutParams
                    val aspectRatioHeightToWidth = adContainerLayoutParams.height.toDouble() / adContainerLayoutParams.width
                    val displaySize = AdfurikunRectangle.b(activity)
                    val adHeight = (displaySize.x * aspectRatioHeightToWidth).toInt()
                    val offsetY = AdfurikunRectangle.a(scale, adHeight, yOffset).toInt()
                    ad.changeAdSize(displaySize.x, adHeight)
                    ad.move(0, offsetY)
                }
            }
        }
    }
}
