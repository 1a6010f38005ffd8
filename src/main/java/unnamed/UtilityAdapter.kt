/*
 * Bundles one-line adapters for four library callback interfaces, where kind picks the variant a
 * call uses, plus static helpers for hashing, string building, formatting and Compose vector
 * paths. The helpers share no state. The path helpers append commands to a PathBuilder, so call
 * order decides the shape. fromBundle tests kind for 2 and isIncluded tests for 23 and 24; every
 * other kind takes each method's default branch.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.text.TextStyle
import androidx.core.splashscreen.SplashScreen
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.StarRating
import com.google.android.exoplayer2.ThumbRating
import com.google.android.material.textfield.TextInputLayout
import java.util.Arrays
import java.util.Locale

class UtilityAdapter(
    val kind: Int,
) : SplashScreen.KeepOnScreenCondition,
    Bundleable.Creator<Bundleable>,
    TextInclusionStrategy,
    TextInputLayout.LengthCounter {
    /**
     * The splash screen is never held, whatever kind is.
     */
    override fun shouldKeepOnScreen(): Boolean = false

    /**
     * Kind 2 rebuilds a StarRating from the bundle; every other kind rebuilds a ThumbRating.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
        2 -> StarRating.CREATOR.fromBundle(bundle)
        else -> ThumbRating.CREATOR.fromBundle(bundle)
    }

    /**
     * A null editable counts as length 0.
     */
    override fun countLength(editable: Editable?): Int = editable?.length ?: 0

    override fun isIncluded(
        anchorBounds: Rect,
        visibleWindowBounds: Rect,
    ): Boolean = when (kind) {
        // Kind 23 defers to ContainsCenter, 24 to AnyOverlap, and any other kind to ContainsAll.
        23 -> TextInclusionStrategy.ContainsCenter.isIncluded(anchorBounds, visibleWindowBounds)
        24 -> TextInclusionStrategy.AnyOverlap.isIncluded(anchorBounds, visibleWindowBounds)
        else -> TextInclusionStrategy.ContainsAll.isIncluded(anchorBounds, visibleWindowBounds)
    }

    companion object {
        /**
         * Example: a=2, b=3, c=1 and d=4 give (2*3+1)*4 = 28.
         */
        @JvmStatic
        fun scaleAffine(
            a: Float,
            b: Float,
            c: Float,
            d: Float,
        ): Float = (a * b + c) * d

        /**
         * An index outside receiver throws IndexOutOfBoundsException before transform runs.
         */
        @JvmStatic
        fun <T> applyToCharAt(
            receiver: CharSequence,
            index: Int,
            transform: (Char) -> T,
        ): T = transform.invoke(receiver[index])

        /**
         * Example: base 1, prime 31 and a value hash h give (1+h)*31, and Int arithmetic wraps
         * silently on overflow. The TextStyle and Map variants use the same formula.
         */
        @JvmStatic
        fun hashWithString(
            base: Int,
            prime: Int,
            value: String,
        ): Int = (base + value.hashCode()) * prime

        @JvmStatic
        fun hashWithStyle(
            base: Int,
            prime: Int,
            value: TextStyle,
        ): Int = (base + value.hashCode()) * prime

        @JvmStatic
        fun hashWithMap(
            value: Map<*, *>,
            base: Int,
            prime: Int,
        ): Int = (base + value.hashCode()) * prime

        @JvmStatic
        fun checkedLength(
            sequence: CharSequence,
            parameterName1: String,
            maxLength: (Char) -> CharSequence,
            parameterName2: String,
        ): Int = sequence.length

        /**
         * Appends to the existing path and returns its whole node list, not only the three new
         * nodes.
         */
        @JvmStatic
        fun pathHorizontalLineClose(
            pathBuilder: PathBuilder,
            x2: Float,
            x3: Float,
            y2: Float,
        ): List<PathNode> {
            pathBuilder.horizontalLineToRelative(x2)
            pathBuilder.lineToRelative(x3, y2)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        /**
         * Starting at (0,0), arguments 10, 20, 5 and 0 go to (10,0), (10,20), (15,20) and (15,0),
         * then close back to the subpath start.
         */
        @JvmStatic
        fun pathRectangleLoop(
            pathBuilder: PathBuilder,
            x1: Float,
            y1: Float,
            x4: Float,
            y4: Float,
        ): List<PathNode> {
            pathBuilder.horizontalLineTo(x1)
            pathBuilder.verticalLineTo(y1)
            pathBuilder.horizontalLineToRelative(x4)
            pathBuilder.verticalLineTo(y4)
            pathBuilder.close()
            return pathBuilder.nodes
        }

        /**
         * Each create helper starts a new PathBuilder with moveTo(x0, y0) and returns the builder
         * unclosed, so callers can keep appending.
         */
        @JvmStatic
        fun createMoveVerticalLinePath(
            x0: Float,
            y0: Float,
            y1: Float,
            x2: Float,
            y2: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x0, y0)
            pathBuilder.verticalLineToRelative(y1)
            pathBuilder.lineToRelative(x2, y2)
            return pathBuilder
        }

        @JvmStatic
        fun createMoveVerticalHorizontalPath(
            x0: Float,
            y0: Float,
            y1: Float,
            x2: Float,
            y2: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x0, y0)
            pathBuilder.verticalLineToRelative(y1)
            pathBuilder.horizontalLineToRelative(x2)
            pathBuilder.verticalLineToRelative(y2)
            return pathBuilder
        }

        @JvmStatic
        fun createMoveLineVerticalPath(
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
            x2: Float,
        ): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(x0, y0)
            pathBuilder.lineTo(x1, y1)
            // x2 serves as the absolute y target of this vertical line.
            pathBuilder.verticalLineTo(x2)
            return pathBuilder
        }

        /**
         * Example: a=3, b=4, leading "(" and mid "," give "(3,4".
         */
        @JvmStatic
        fun concatIntsWithStrings(
            a: Int,
            b: Int,
            leading: String,
            mid: String,
        ): String = StringBuilder(leading).append(a).append(mid).append(b).toString()

        @JvmStatic
        fun concatStrings(
            first: String,
            second: String,
        ): String = StringBuilder(first).append(second).toString()

        /**
         * The path text comes first, followed by the Uri's string form.
         */
        @JvmStatic
        fun appendUri(
            base: Uri,
            path: String,
        ): String = StringBuilder(path).append(base).toString()

        /**
         * The caller's builder is changed in place before its full text is returned.
         */
        @JvmStatic
        fun appendListAndChar(
            builder: StringBuilder,
            list: List<*>,
            suffix: Char,
        ): String {
            builder.append(list.toString())
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Returns a new mutable HashMap holding just the one pair.
         */
        @JvmStatic
        fun singletonMap(
            key: String,
            value: String,
        ): HashMap<String, String> {
            val target: HashMap<String, String> = HashMap()
            target[key] = value
            return target
        }

        /**
         * Only the first arity values are passed to format. An arity above the array size pads
         * with nulls, and a negative arity throws NegativeArraySizeException.
         */
        @JvmStatic
        fun formatWithLocale(
            varArgs: Array<Any?>,
            arity: Int,
            locale: Locale,
            format: String,
            argPattern: String,
        ): String = String.format(locale, format, *Arrays.copyOf(varArgs, arity))

        /**
         * The extend helpers only append to pathBuilder and return nothing. Parameter names do not
         * match axes: here x1 is an absolute y and y1 an absolute x.
         */
        @JvmStatic
        fun extendRelativeLineVerticalHorizontalClose(
            pathBuilder: PathBuilder,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
        ) {
            pathBuilder.lineToRelative(x0, y0)
            pathBuilder.verticalLineTo(x1)
            pathBuilder.horizontalLineTo(y1)
            pathBuilder.close()
        }

        @JvmStatic
        fun extendHorizontalLineVertical(
            pathBuilder: PathBuilder,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
        ) {
            // y0 and x1 are the relative dx and dy of the diagonal, and y1 is an absolute y.
            pathBuilder.horizontalLineToRelative(x0)
            pathBuilder.lineToRelative(y0, x1)
            pathBuilder.verticalLineTo(y1)
        }

        @JvmStatic
        fun extendMoveVerticalHorizontal(
            pathBuilder: PathBuilder,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
        ) {
            pathBuilder.moveTo(x0, y0)
            pathBuilder.verticalLineTo(x1)
            pathBuilder.horizontalLineToRelative(y1)
        }

        @JvmStatic
        fun extendLineHorizontalVertical(
            pathBuilder: PathBuilder,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
        ) {
            // Example from (0,0) with 2, 3, 8 and 1: a line to (2,3), then horizontal to (8,3),
            // then vertical to (8,1).
            pathBuilder.lineToRelative(x0, y0)
            pathBuilder.horizontalLineTo(x1)
            pathBuilder.verticalLineTo(y1)
        }

        @JvmStatic
        fun extendLineVerticalHorizontalClose(
            pathBuilder: PathBuilder,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
        ) {
            // The first segment is absolute and the next two are relative, then the subpath
            // closes.
            pathBuilder.lineTo(x0, y0)
            pathBuilder.verticalLineToRelative(x1)
            pathBuilder.horizontalLineToRelative(y1)
            pathBuilder.close()
        }

        @JvmStatic
        fun extendVerticalCloseMove(
            pathBuilder: PathBuilder,
            x0: Float,
            y0: Float,
            x1: Float,
            y1: Float,
        ) {
            // Closes the current subpath after the vertical step, then opens a new one at (y0, x1)
            // and draws a relative vertical of y1.
            pathBuilder.verticalLineToRelative(x0)
            pathBuilder.close()
            pathBuilder.moveTo(y0, x1)
            pathBuilder.verticalLineToRelative(y1)
        }
    }
}
