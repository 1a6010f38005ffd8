/*
 * A FrameLayout that hosts a Runa AdView centered at its wrap-content size and scales it uniformly
 * to fit inside the container. Ad spot, listener and cookie properties forward each value to the
 * inner view before storing it. Rescaling runs once, when the ad view first measures non-zero, and
 * again on every container size change.
 */
package jp.co.valvilio.slide.service.ad.runa

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.extension.setRp
import com.valvilio.android.ads.runa.extension.setRz
import kotlin.math.min
import timber.log.Timber

class ResizableRunaAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adStateListener: AdStateListener? = null
        set(value) {
            adView.setAdStateListener(value)
            field = value
        }

    var adSpotId: String = ""
        set(value) {
            adView.setAdSpotId(value)
            field = value
        }

    var rzCookie: String = ""
        set(value) {
            adView.setRz(value)
            field = value
        }

    var rpCookie: String = ""
        set(value) {
            adView.setRp(value)
            field = value
        }

    /**
     * The ad view is not resized by layout; fitting is done afterwards through scaleX and scaleY.
     */
    val adView: AdView = AdView(context).apply {
        setAdViewSize(AdSize.ASPECT_FIT)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
    }

    init {
        addView(adView)

        adView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (adView.measuredWidth > 0 && adView.measuredHeight > 0) {
                    // The listener keeps firing until both dimensions are non-zero, then removes
                    // itself so this initial rescale runs only once.
                    adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    Timber.d("[Runa] adview measured")
                    // Passes this container's measured size, not the ad view's, as the bounds to
                    // fit into.
                    adView.rescaleAdView(measuredWidth, measuredHeight)
                }
            }
        })
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Timber.d("[Runa] container sized changed")
        adView.rescaleAdView(w, h)
    }

    companion object {

        fun AdView.rescaleAdView(containerWidth: Int, containerHeight: Int) {

            // Returns early on any zero size, which avoids dividing by zero and setting a zero
            // scale.
            if (containerWidth == 0 || containerHeight == 0 || measuredWidth == 0 || measuredHeight == 0) {
                return
            }

            val widthScale = containerWidth.toFloat() / measuredWidth
            val heightScale = containerHeight.toFloat() / measuredHeight
            // AdSize.ASPECT_FIT, so we use the smaller scale to ensure the AdView fits within the container
            val scale = min(widthScale, heightScale)
            // For example, a 300x250 ad in a 320x100 container gives scales of about 1.07 and 0.4,
            // so 0.4 is used and the ad shows as 120x100. The default pivot is the view's center,
            // so it stays centered.
            scaleX = scale
            scaleY = scale
            Timber.d("[Runa] adview rescale [$scale]")
        }
    }
}
