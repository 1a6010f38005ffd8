// Part of the androidx.renderscript stand-in: a Gaussian blur of radius (0, 25] pixels, run as two
// one-dimensional passes over the four 8-bit channels.
package androidx.renderscript

import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.roundToInt

class ScriptIntrinsicBlur private constructor() {
    private var radius = 5f
    private var input: Allocation? = null

    fun setRadius(radius: Float) {
        if (radius <= 0f || radius > 25f) throw RSIllegalArgumentException("Radius out of range (0 < r <= 25).")
        this.radius = radius
    }

    fun setInput(input: Allocation) {
        this.input = input
    }

    fun forEach(output: Allocation) {
        val source = input ?: throw RSIllegalArgumentException("Input not set")
        if (source.width != output.width || source.height != output.height) throw RSIllegalArgumentException("Allocation sizes differ")
        val kernel = kernel(radius)
        val temp = IntArray(source.pixels.size)
        pass(source.pixels, temp, source.width, source.height, kernel, horizontal = true)
        pass(temp, output.pixels, source.width, source.height, kernel, horizontal = false)
    }

    private fun kernel(radius: Float): FloatArray {
        val sigma = 0.4f * radius + 0.6f
        val r = ceil(radius).toInt()
        val weights = FloatArray(2 * r + 1) { i -> val x = (i - r).toFloat(); exp(-(x * x) / (2 * sigma * sigma)) }
        val sum = weights.sum()
        return FloatArray(weights.size) { weights[it] / sum }
    }

    private fun pass(src: IntArray, dst: IntArray, w: Int, h: Int, kernel: FloatArray, horizontal: Boolean) {
        val r = kernel.size / 2
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0f; var red = 0f; var g = 0f; var b = 0f
            for (k in kernel.indices) {
                val sx = if (horizontal) (x + k - r).coerceIn(0, w - 1) else x
                val sy = if (horizontal) y else (y + k - r).coerceIn(0, h - 1)
                val p = src[sy * w + sx]
                val weight = kernel[k]
                a += (p ushr 24 and 0xFF) * weight
                red += (p shr 16 and 0xFF) * weight
                g += (p shr 8 and 0xFF) * weight
                b += (p and 0xFF) * weight
            }
            dst[y * w + x] = (a.roundToInt().coerceIn(0, 255) shl 24) or (red.roundToInt().coerceIn(0, 255) shl 16) or
                (g.roundToInt().coerceIn(0, 255) shl 8) or b.roundToInt().coerceIn(0, 255)
        }
    }

    companion object {
        @JvmStatic
        fun create(rs: RenderScript, element: Element): ScriptIntrinsicBlur = ScriptIntrinsicBlur()
    }
}
