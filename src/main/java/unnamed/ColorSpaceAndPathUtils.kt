/*
 * Bundles several small adapters and helpers that share no state. The instance acts as three
 * callbacks: a numeric function whose `ColorSpaces` call is picked by `variant`, a `Bundleable`
 * creator that rebuilds a `ColorInfo` from a `Bundle`, and a registrar processor that passes
 * components through. The companion's static helpers each work only on their arguments. Most
 * append segments to a Compose `PathBuilder`, mixing absolute and relative moves. The rest append
 * text to a `StringBuilder`, set spans on a `SpannableStringBuilder` or write two map entries.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.video.ColorInfo
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * The `variant` is fixed at construction, and only `invoke` reads it; `fromBundle` and
 * `processRegistrar` behave the same for every variant.
 */
class ColorSpaceAndPathUtils(@JvmField val variant: Int) : Bundleable.Creator<Bundleable>, DoubleFunction, ComponentRegistrarProcessor {

    // The variant selects which color space transfer function is applied.
    override fun invoke(d: Double): Double = when (variant) {
        // Values 16 to 20 map to `b`, `e`, `c`, `f` and `d` in that order, so variant 18 calls
        // `c(d)`. Every other value, including zero and negatives, falls through to `a`.
        16 -> ColorSpaces.b(d)
        17 -> ColorSpaces.e(d)
        18 -> ColorSpaces.c(d)
        19 -> ColorSpaces.f(d)
        20 -> ColorSpaces.d(d)
        else -> ColorSpaces.a(d)
    }

    /**
     * The result comes entirely from `ColorInfo.a`; the bundle is passed on untouched.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = ColorInfo.a(bundle)

    /**
     * The registrar's component list is returned as is, with no filtering or reordering.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.components

    companion object {

        /**
         * Returns a new builder whose only node is the initial move, ready for the `append*`
         * helpers below to continue the same subpath.
         */
        @JvmStatic
        fun startPath(startX: Float, startY: Float): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(startX, startY)
            return pathBuilder
        }

        /**
         * Four corners come from three relative segments and the `close`. For start (0,0), dx1 10,
         * dy1 5 and dx2 -10, the points are (0,0), (10,0), (10,5) and (0,5), and `close` draws the
         * left side. The shape is only a rectangle when dx2 equals -dx1.
         */
        @JvmStatic
        fun rectanglePath(startX: Float, startY: Float, dx1: Float, dy1: Float, dx2: Float): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(startX, startY)
            pathBuilder.horizontalLineToRelative(dx1)
            pathBuilder.verticalLineToRelative(dy1)
            pathBuilder.horizontalLineToRelative(dx2)
            pathBuilder.close()
            return pathBuilder
        }

        @JvmStatic
        fun addBooleanProperty(value: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            // The flag is written into `sequence`, but the return value is `info`'s own property
            // sequence rather than the argument.
            sequence[name] = value
            return info.properties
        }

        /**
         * The offset counts back from the end: with 4 elements, offset 1 reads index 3. An offset
         * of 0 or one larger than the size is out of range and throws.
         */
        @JvmStatic
        fun getFromEnd(offset: Int, arrayList: ArrayList<*>): Any? = arrayList[arrayList.size - offset]

        @JvmStatic
        fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
            // The returned string holds whatever `sb` already contained, followed by the label.
            sb.append(recyclerView.exceptionLabel())
            return sb.toString()
        }

        @JvmStatic
        fun toLowerCaseLocale(locale: Locale, @Suppress("UNUSED_PARAMETER") localeName: String?, string: String, targetLocale: Locale, @Suppress("UNUSED_PARAMETER") resultName: String?): String {
            // Only `string` and `targetLocale` affect the result. Lowercasing depends on the
            // locale, so the same input can differ between locales.
            return string.lowercase(targetLocale)
        }

        /**
         * Returns the iterable's own iterator; the function and both name strings are not used.
         */
        @JvmStatic
        fun iteratorChecked(iterable: Iterable<*>, @Suppress("UNUSED_PARAMETER") iterableName: String?, @Suppress("UNUSED_PARAMETER") function1: Function1<*, *>, @Suppress("UNUSED_PARAMETER") functionName: String?): Iterator<*> = iterable.iterator()

        /**
         * Unlike `rectanglePath`, the third segment is absolute, and `x` serves as a relative
         * vertical distance. Start (2,3), dx1 4, x 5 and y 2 give (2,3), (6,3), (6,8), (2,8), then
         * `close`. Only the node list is returned, not the builder.
         */
        @JvmStatic
        fun createPathNodes(startX: Float, startY: Float, dx1: Float, x: Float, y: Float): List<*> {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(startX, startY)
            pathBuilder.horizontalLineToRelative(dx1)
            pathBuilder.verticalLineToRelative(x)
            pathBuilder.horizontalLineTo(y)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        @JvmStatic
        fun appendLineAndClose(pathBuilder: PathBuilder, x: Float, y: Float, dy: Float): List<*> {
            // Draws an absolute line to (x, y), then a relative horizontal step of `dy`, then
            // closes. The returned nodes include every segment the builder already held.
            pathBuilder.lineTo(x, y)
            pathBuilder.horizontalLineToRelative(dy)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        @JvmStatic
        fun applyStyleSpan(style: Int, spannableStringBuilder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
            // A new `StyleSpan` is made for each call. `start`, `end` and `flags` go straight to
            // `setSpan`, which throws when the range falls outside the text or `end` is before
            // `start`.
            spannableStringBuilder.setSpan(StyleSpan(style), start, end, flags)
        }

        @JvmStatic
        fun putTwoEntries(value: Int, map: HashMap<String, Int>, key1: String, key2: Int, key3: String) {
            // Writes `key1` to `value` and `key3` to `key2`. If `key1` equals `key3`, the second
            // put wins and the map keeps `key2`.
            map[key1] = value
            map[key3] = key2
        }

        @JvmStatic
        fun applyUnderlineSpan(spannableStringBuilder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
            // Same range rules as `applyStyleSpan`, with a new `UnderlineSpan` for each call.
            spannableStringBuilder.setSpan(UnderlineSpan(), start, end, flags)
        }

        @JvmStatic
        fun appendRelativeLineAndClose(pathBuilder: PathBuilder, dx1: Float, dy1: Float, dx2: Float) {
            // From a pen at (10,0), (dx1, dy1) = (0,5) moves to (10,5), and dx2 -10 reaches (0,5).
            // `close` then returns to the start of the subpath.
            pathBuilder.lineToRelative(dx1, dy1)
            pathBuilder.horizontalLineToRelative(dx2)
            pathBuilder.close()
        }

        @JvmStatic
        fun appendHorizontalVertical(pathBuilder: PathBuilder, x1: Float, dy1: Float, x2: Float, y2: Float) {
            // Absolute horizontal, relative vertical, absolute horizontal, absolute vertical; the
            // pen ends at (x2, y2). The subpath is left open for more segments.
            pathBuilder.horizontalLineTo(x1)
            pathBuilder.verticalLineToRelative(dy1)
            pathBuilder.horizontalLineTo(x2)
            pathBuilder.verticalLineTo(y2)
        }

        @JvmStatic
        fun appendMixed(sb: StringBuilder, first: String, middle: String, number: Int, last: String) {
            // The number is appended as decimal text in argument order, so "a", "b", 3, "c" gives
            // "ab3c".
            sb.append(first)
            sb.append(middle)
            sb.append(number)
            sb.append(last)
        }

        @JvmStatic
        fun appendAllStrings(sb: StringBuilder, a: String, b: String, c: String, d: String) {
            // Appends the four strings in argument order, with no separators.
            sb.append(a)
            sb.append(b)
            sb.append(c)
            sb.append(d)
        }

        @JvmStatic
        fun appendHorizontalVerticalRelative(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float) {
            // The last step is relative, so the pen ends at (x1 + x2, y1), and the subpath stays
            // open.
            pathBuilder.horizontalLineTo(x1)
            pathBuilder.verticalLineTo(y1)
            pathBuilder.horizontalLineToRelative(x2)
        }

        @JvmStatic
        fun appendHorizontalLineAndClose(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
            // The parameters are reused: `y1` is the absolute x and `x2` the absolute y of
            // `lineTo`. From (0,0), with x1 3, y1 3, x2 4 and y2 -3, the points are (3,0), (3,4)
            // and (0,4), then `close`.
            pathBuilder.horizontalLineToRelative(x1)
            pathBuilder.lineTo(y1, x2)
            pathBuilder.horizontalLineToRelative(y2)
            pathBuilder.close()
        }

        @JvmStatic
        fun appendRelativeVerticalClose(pathBuilder: PathBuilder, dx: Float, dy: Float, dy2: Float) {
            // Relative line, then a relative vertical step, then `close`; nothing is returned, and
            // the caller keeps the builder.
            pathBuilder.lineToRelative(dx, dy)
            pathBuilder.verticalLineToRelative(dy2)
            pathBuilder.close()
        }

        @JvmStatic
        fun startVerticalPath(pathBuilder: PathBuilder, startX: Float, startY: Float, dy: Float, dx: Float) {
            // Starts a new subpath on an existing builder. `dy` is a relative vertical step, but
            // `dx` is an absolute x: start (1,1), dy 4 and dx 6 give (1,5), then (6,5).
            pathBuilder.moveTo(startX, startY)
            pathBuilder.verticalLineToRelative(dy)
            pathBuilder.horizontalLineTo(dx)
        }

        @JvmStatic
        fun appendLineAndVerticalClose(pathBuilder: PathBuilder, dx: Float, dy: Float, y: Float) {
            // The relative line is followed by a vertical line to the absolute y, then the subpath
            // is closed.
            pathBuilder.lineToRelative(dx, dy)
            pathBuilder.verticalLineTo(y)
            pathBuilder.close()
        }

        @JvmStatic
        fun appendVerticalHorizontal(pathBuilder: PathBuilder, y: Float, dx: Float, dy: Float) {
            // Only `dx` is relative; `y` and `dy` are both absolute y values, and the subpath is
            // left open.
            pathBuilder.verticalLineTo(y)
            pathBuilder.horizontalLineToRelative(dx)
            pathBuilder.verticalLineTo(dy)
        }
    }
}
