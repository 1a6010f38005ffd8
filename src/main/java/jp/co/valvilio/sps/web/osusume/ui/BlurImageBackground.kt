/*
 * Shows a downloaded image as a blurred background and reveals this view once the attempt
 * finishes. loadImage downloads the bitmap on the IO dispatcher and shrinks it to SCALE_FACTOR of
 * its size. It then blurs it with a RenderScript intrinsic and hands the result to the main
 * dispatcher, which sets the image view and makes the layout visible. Each call starts its own
 * coroutine scope, so repeated calls run independently.
 */
package jp.co.valvilio.sps.web.osusume.ui

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.valvilio.sps.web.common.coroutine.Dispatchers
import jp.co.valvilio.sps.web.databinding.LayoutBlurBackgroundBinding
import jp.co.valvilio.sps.web.domain.ImageDownloadUseCase
import jp.co.valvilio.sps.web.domain.dependencyContainer
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BlurImageBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated without attaching; the init block adds its root as this layout's child, so the
     * child views are reached through binding.
     */
    val binding = LayoutBlurBackgroundBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Lazy, so the dependency container is first read on the first loadImage call, not at
     * construction.
     */
    private val imageDownloadUseCase: ImageDownloadUseCase by lazy { dependencyContainer.imageDownloadUseCase }
    private val dispatchers: Dispatchers by lazy { dependencyContainer.coroutineDispatchers }

    init {
        addView(
            binding.root,
        )
    }

    fun loadImage(imageUrl: String) {
        // Any failure in download or blur is logged and the view is still made visible; it is
        // posted because the handler runs off the UI thread.
        val coroutineExceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                Timber.d("Error occurred getting Osusume Ad Image - $exception")
                this.post { this.visibility = View.VISIBLE }
            }
        CoroutineScope(dispatchers.io + coroutineExceptionHandler).launch {
            // A null bitmap ends the coroutine quietly, leaving visibility unchanged.
            imageDownloadUseCase.getImageBitmap(imageUrl)?.let {
                val rs = RenderScript.create(context.applicationContext)
                val scaleFactor = SCALE_FACTOR

                // Example: a 1000x600 image becomes 900x540.
                val scaledWidth = (it.width * scaleFactor).roundToInt()
                val scaledHeight = (it.height * scaleFactor).roundToInt()

                val scaledBitmap = Bitmap.createScaledBitmap(it, scaledWidth, scaledHeight, true)
                val blurredBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                // U8_4 matches the four-byte ARGB_8888 pixels of both allocations.
                val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                val inAlloc = Allocation.createFromBitmap(rs, scaledBitmap)
                val outAlloc = Allocation.createFromBitmap(rs, blurredBitmap)

                blurScript.setRadius(MAX_BLUR_RADIUS)
                blurScript.setInput(inAlloc)
                blurScript.forEach(outAlloc)
                // The blur lives in the output allocation until copied back; the RenderScript
                // objects are then destroyed and the source bitmap recycled, since only the
                // blurred copy is kept.
                outAlloc.copyTo(blurredBitmap)
                inAlloc.destroy()
                outAlloc.destroy()
                blurScript.destroy()
                rs.destroy()
                it.recycle()

                // Views may only be changed on the main thread.
                withContext(dispatchers.main) {
                    binding.spsBackgroundImage.setImageBitmap(blurredBitmap)
                    this@BlurImageBackground.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val SCALE_FACTOR = 0.9f
        /**
         * 25 is the largest radius ScriptIntrinsicBlur accepts.
         */
        private const val MAX_BLUR_RADIUS = 25f
    }
}
