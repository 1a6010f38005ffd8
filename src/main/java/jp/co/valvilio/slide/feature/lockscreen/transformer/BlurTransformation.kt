/*
 * Blurs a bitmap for Picasso by drawing it into a RenderNode that carries a blur RenderEffect. A
 * HardwareRenderer renders that node onto an ImageReader surface, and the produced frame's
 * HardwareBuffer is wrapped as the result bitmap. Every GPU object is created and released within
 * one transform call, and the input bitmap is recycled on every return path.
 */
package jp.co.valvilio.slide.feature.lockscreen.transformer

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.Image
import android.media.ImageReader
import android.os.Build
import com.squareup.picasso.Transformation

/**
 * Applies a blur [RenderEffect] to the given bitmap using hardware acceleration, which requires API 31
 * and above. On older versions or on failure a blank bitmap of the same size is returned.
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = 25,
) : Transformation {

    /**
     * Picasso uses this key for caching, so different radii get separate cache entries.
     */
    override fun key(): String = "BlurTransformation(radius=$radius)"

    override fun transform(bitmap: Bitmap): Bitmap {
        val copied = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // One buffered image suffices because exactly one frame is drawn; the GPU usage
                // flags let the renderer draw into the buffer.
                val imageReader = ImageReader.newInstance(
                    bitmap.width,
                    bitmap.height,
                    PixelFormat.RGBA_8888,
                    1,
                    HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT,
                )

                val renderNode = RenderNode("BlurEffect")

                val renderer = HardwareRenderer()
                var image: Image? = null
                var hardwareBuffer: HardwareBuffer? = null
                try {
                    renderer.setSurface(imageReader.surface)
                    renderer.setContentRoot(renderNode)

                    renderNode.setPosition(0, 0, imageReader.width, imageReader.height)
                    // MIRROR tiling makes the blur sample reflected pixels past the edges instead
                    // of fading to transparent.
                    val blurEffect = RenderEffect.createBlurEffect(
                        radius.toFloat(),
                        radius.toFloat(),
                        Shader.TileMode.MIRROR,
                    )
                    renderNode.setRenderEffect(blurEffect)

                    val canvas = renderNode.beginRecording()
                    canvas.drawBitmap(bitmap, 0f, 0f, null)
                    renderNode.endRecording()

                    // Waiting for present blocks until the frame has reached the reader, so the
                    // acquire below finds it.
                    renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw()

                    // The rendered frame is published to the ImageReader's surface.
                    image = imageReader.acquireNextImage() ?: throw RuntimeException("No Image")
                    hardwareBuffer = image.hardwareBuffer ?: throw RuntimeException("No HardwareBuffer")
                    val result = Bitmap.wrapHardwareBuffer(hardwareBuffer, ColorSpace.get(ColorSpace.Named.SRGB))
                        ?: throw RuntimeException("Create Bitmap Failed")
                    result
                } finally {
                    hardwareBuffer?.close()
                    image?.close()
                    imageReader.close()
                    renderNode.discardDisplayList()
                    renderer.destroy()
                }
            } else {
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            }
        } catch (e: Throwable) {
            try {
                return Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            } finally {
                bitmap.recycle()
            }
        }

        // Picasso expects the input to be recycled when a different bitmap is returned.
        bitmap.recycle()
        return copied
    }
}
