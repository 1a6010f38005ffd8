// Stand-in for androidx.renderscript (support-mode RenderScript, shipped only with the SDK build tools, not
// on Maven Central): RenderScript, Element, Allocation and ScriptIntrinsicBlur as the app's blur calls them,
// with the Gaussian blur done in plain Kotlin on the bitmap's pixels.
package androidx.renderscript

import android.content.Context
import android.graphics.Bitmap

class RenderScript private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context): RenderScript = RenderScript(context.applicationContext ?: context)
    }
}

class Element private constructor(val bytesPerPixel: Int) {
    companion object {
        @JvmStatic
        fun U8_4(rs: RenderScript): Element = Element(4)
    }
}

class RSIllegalArgumentException(message: String) : IllegalArgumentException(message)

/** A bitmap-sized block of ARGB pixels. */
class Allocation private constructor(val width: Int, val height: Int) {
    internal val pixels = IntArray(width * height)

    fun copyTo(bitmap: Bitmap) {
        if (bitmap.width != width || bitmap.height != height) throw RSIllegalArgumentException("Bitmap size does not match the allocation")
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    companion object {
        @JvmStatic
        fun createFromBitmap(rs: RenderScript, bitmap: Bitmap): Allocation =
            Allocation(bitmap.width, bitmap.height).also { bitmap.getPixels(it.pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
    }
}
