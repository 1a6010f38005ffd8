/*
 * Holds static path-building and utility helpers plus one callback object that implements four
 * listener interfaces. Each path helper appends a fixed run of commands to a Compose PathBuilder.
 * Some extend a builder the caller passes in, and some create a new builder that starts with
 * moveTo, so a vector path can be put together by chaining them. The helpers whose names end in
 * Nodes close the current subpath and then return the builder's node list. The instance callbacks
 * each forward to one fixed action and do not use their argument.
 */
package unnamed

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.media3.common.util.Log
import com.google.android.exoplayer2.util.Consumer
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import jp.co.valvilio.slide.common.util.UserGuideHelper
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

/**
 * The constructor's tag is kept as a JVM field; in this class only accept reads it, into a local
 * that is then dropped.
 */
class CallbackHub(@JvmField val tag: Int) : IInvocationCallbackInvoker,
    SimpleTooltip.OnDismissListener, Consumer<Any?>, androidx.media3.common.util.Consumer<Any?> {

    companion object {
        /**
         * Absolute moves come first, then relative ones: with the pen at (0,0), x=4, y=3, dx=2,
         * dy=-1 visits (4,0), (4,3), (6,3), then (6,2).
         */
        @JvmStatic
        fun horizontalToVerticalToHorizontalByVerticalBy(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
        }

        /**
         * Every step is relative to the previous point: from (1,1), dy=2, dx=3, dy2=-2 visits
         * (1,3), (4,3), then (4,1).
         */
        @JvmStatic
        fun verticalByHorizontalByVerticalBy(builder: PathBuilder, dy: Float, dx: Float, dy2: Float) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy2)
        }

        /**
         * The product and sum use Int arithmetic, so a large product wraps silently, and the
         * division truncates toward zero: (7*3+2)/5 = 23/5 = 4, while (-7*3+2)/5 = -19/5 = -3. A
         * divisor of 0 throws ArithmeticException.
         */
        @JvmStatic
        fun multiplyAddDivide(value: Int, factor: Int, addend: Int, divisor: Int): Int {
            return (value * factor + addend) / divisor
        }

        /**
         * Returns a new builder whose first subpath starts at (x,y), so callers can keep appending
         * and later read nodes: x=1, y=1, dx=2, dy=2, dx2=3 visits (1,1), (3,3), then (6,3).
         */
        @JvmStatic
        fun newPathMoveLineByHorizontalBy(x: Float, y: Float, dx: Float, dy: Float, dx2: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
            builder.horizontalLineToRelative(dx2)
            return builder
        }

        /**
         * The StringBuilder is returned rather than a String, so callers can keep appending: value
         * 5, prefix "a", suffix "b" gives a builder holding "a5b".
         */
        @JvmStatic
        fun appendBetween(value: Long, prefix: String, suffix: String): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        /**
         * Each name argument is used only as the parameter name in the exception thrown when the
         * matching value is null. After both checks pass, the !! on sequence cannot fail.
         */
        @JvmStatic
        fun checkedIterator(
            sequence: Sequence<*>?,
            sequenceName: String,
            function: Function1<*, *>?,
            functionName: String
        ): Iterator<*> {
            Intrinsics.checkNotNullParameter(sequence, sequenceName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return sequence!!.iterator()
        }

        /**
         * Closing appends a Close node, and the returned list holds every node the builder has
         * collected so far, not only the three added here.
         */
        @JvmStatic
        fun verticalToLineToCloseNodes(builder: PathBuilder, y: Float, x1: Float, y1: Float): List<PathNode> {
            builder.verticalLineTo(y)
            builder.lineTo(x1, y1)
            builder.close()
            return builder.nodes
        }

        /**
         * In the reflective curve, the first control point mirrors the previous curve's second
         * control point. (x1,y1) is the second control point and (x2,y2) the end point.
         */
        @JvmStatic
        fun reflectiveCurveToCloseNodes(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
            builder.reflectiveCurveTo(x1, y1, x2, y2)
            builder.close()
            return builder.nodes
        }

        /**
         * The owner, name, signature and flags are passed unchanged into
         * MutablePropertyReference1Impl, and Reflection.mutableProperty1 then turns that reference
         * into the returned KMutableProperty1.
         */
        @JvmStatic
        fun mutablePropertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
            return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun horizontalToLineToClose(builder: PathBuilder, x: Float, x1: Float, y1: Float) {
            builder.horizontalLineTo(x)
            builder.lineTo(x1, y1)
            builder.close()
        }

        @JvmStatic
        fun horizontalByLineToHorizontalTo(builder: PathBuilder, dx: Float, x1: Float, y1: Float, x2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.lineTo(x1, y1)
            builder.horizontalLineTo(x2)
        }

        /**
         * The prefix and message are joined with no separator before being passed to Log.f.
         */
        @JvmStatic
        fun logJoined(prefix: String, message: String) {
            Log.f(StringBuilder(prefix).append(message).toString())
        }

        /**
         * The entry's own key is ignored. The given key is paired with the entry's value, and
         * repeated calls with the same key add duplicate pairs, because the target is a list.
         */
        @JvmStatic
        fun addEntryValuePair(entry: Map.Entry<*, *>, key: String, list: ArrayList<Pair<String, Any?>>) {
            list.add(key to entry.value)
        }

        @JvmStatic
        fun newPathMoveLineByVerticalTo(x: Float, y: Float, dx: Float, dy: Float, y2: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
            builder.verticalLineTo(y2)
            return builder
        }

        @JvmStatic
        fun verticalByHorizontalToVerticalToCloseNodes(builder: PathBuilder, dy: Float, x: Float, y: Float): List<PathNode> {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun horizontalByVerticalToHorizontalToVerticalToCloseNodes(
            builder: PathBuilder,
            dx: Float,
            y: Float,
            x: Float,
            y2: Float
        ): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y2)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun verticalToHorizontalByVerticalBy(builder: PathBuilder, y: Float, dx: Float, dy: Float) {
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun horizontalByLineByHorizontalBy(builder: PathBuilder, dx: Float, dx1: Float, dy1: Float, dx2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.lineToRelative(dx1, dy1)
            builder.horizontalLineToRelative(dx2)
        }

        @JvmStatic
        fun newPathMoveHorizontalByLineTo(x: Float, y: Float, dx: Float, x1: Float, y1: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.lineTo(x1, y1)
            return builder
        }

        @JvmStatic
        fun horizontalByVerticalByLineToCloseNodes(builder: PathBuilder, dx: Float, dy: Float, x1: Float, y1: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineTo(x1, y1)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun verticalByLineToClose(builder: PathBuilder, dy: Float, x1: Float, y1: Float) {
            builder.verticalLineToRelative(dy)
            builder.lineTo(x1, y1)
            builder.close()
        }

        /**
         * The moveTo after close starts a second subpath at (x,y), so any commands appended
         * afterwards belong to the new subpath.
         */
        @JvmStatic
        fun verticalByHorizontalByCloseMoveTo(builder: PathBuilder, dy: Float, dx: Float, x: Float, y: Float) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.close()
            builder.moveTo(x, y)
        }

        @JvmStatic
        fun newPathMoveLineByVerticalBy(x: Float, y: Float, dx: Float, dy: Float, dy2: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
            builder.verticalLineToRelative(dy2)
            return builder
        }

        @JvmStatic
        fun horizontalByVerticalToHorizontalToClose(builder: PathBuilder, dx: Float, y: Float, x: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.close()
        }

        /**
         * The relative vertical line is measured from (x1,y1) and not from the closed subpath:
         * y1=5 and dy=2 end at (x1,7).
         */
        @JvmStatic
        fun verticalToCloseMoveToVerticalBy(builder: PathBuilder, y: Float, x1: Float, y1: Float, dy: Float) {
            builder.verticalLineTo(y)
            builder.close()
            builder.moveTo(x1, y1)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun horizontalByVerticalByHorizontalBy(builder: PathBuilder, dx: Float, dy: Float, dx2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx2)
        }
    }

    private fun ignoreValue(value: Any?) {}

    private fun skipValue(value: Any?) {}

    override fun accept(t: Any?) {
        // Every variant ignores the value.
        val tag = this.tag
    }

    override fun invokeCallback(invocation: Invocation) {
        SharedInstances.a(invocation)
    }

    /**
     * The dismissed tooltip is not inspected. Every dismissal is reported to UserGuideHelper as
     * WEEK_BOX_TIP.
     */
    override fun onDismiss(tooltip: SimpleTooltip) {
        UserGuideHelper.onTooltipDismissed(UserGuideHelper.ViewWithTooltip.WEEK_BOX_TIP)
    }
}
