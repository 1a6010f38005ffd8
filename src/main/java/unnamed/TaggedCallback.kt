/*
 * Implements several single-method callback interfaces in one class. The type code matters only
 * where an override branches on it: accept sends a Throwable to DisplayCallbacksImpl.b for type 5
 * and to c otherwise, and release acts only for type 18. The other overrides ignore the type. The
 * companion holds stateless helpers that append fixed command sequences to a Compose PathBuilder,
 * join strings, remap a float and restore a canvas after drawing. Each path helper mutates the
 * builder it receives, so the calls must come in the order the shape needs.
 */
package unnamed

import android.os.Bundle
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import coil.EventListener
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.util.ListenerSet
// import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl  // not in this build
// import com.mbridge.msdk.foundation.tools.af  // not in this build
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.InlineMarker

class TaggedCallback(val type: Int) : Consumer<Any?>, TrackSelector.InvalidationListener,
    DrmSessionManager.DrmSessionReference,
    androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference, /* coil EventListener.Factory: its create() is not in this tree */
    Bundleable.Creator<Bundleable>, ListenerSet.Event<Player.Listener> {
    override fun accept(obj: Any?) {
        // Anything that is not a Throwable, null included, fails this cast with
        // ClassCastException, because the target type is non-null.
        val th = obj as Throwable
        when (type) {
            5 -> DisplayCallbacksImpl.b(th)
            else -> DisplayCallbacksImpl.c(th)
        }
    }

    /**
     * Ignores the type and always decodes an ExoPlaybackException from the bundle.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return ExoPlaybackException.CREATOR.fromBundle(bundle)
    }

    /**
     * Used as a ListenerSet event, so each registered Player.Listener receives onSeekProcessed
     * when the event is sent.
     */
    override fun invoke(p0: Player.Listener) {
        p0.onSeekProcessed()
    }

    override fun onTrackSelectionsInvalidated() {
        DownloadHelper.d()
    }

    override fun release() {
        // Only the reference created with type 18 has work to do on release
        when (type) {
            18 -> DrmSessionManager.DrmSessionReference.a()
            else -> return
        }
    }


    companion object {
        /**
         * Joins prefix and s with no separator, then passes the result to af.b along with tag.
         */
        fun logTaggedMessage(prefix: String, s: String, tag: String) {
            af.b(tag, "$prefix$s")
        }

        /**
         * Linear remap: subtract oldMin, multiply by scale, add newMin. For example, value 5,
         * oldMin 2, scale 10 and newMin 100 give (5-2)*10+100 = 130. A scale of zero returns
         * newMin for every value.
         */
        fun mapRange(value: Float, oldMin: Float, scale: Float, newMin: Float): Float {
            return ((value - oldMin) * scale) + newMin
        }

        /**
         * Every step is relative to the current point: a vertical move of y1, then a move of (x2,
         * y2), then a close back to the start of the subpath.
         */
        fun closeLineSegment(path: PathBuilder, y1: Float, x2: Float, y2: Float) {
            with(path) {
                verticalLineToRelative(y1)
                lineToRelative(x2, y2)
                close()
            }
        }

        /**
         * y1 and y2 go to lineToRelative as its x and y offsets, applied after the horizontal move
         * of x.
         */
        fun closeHorizontalLine(path: PathBuilder, x: Float, y1: Float, y2: Float) {
            with(path) {
                horizontalLineToRelative(x)
                lineToRelative(y1, y2)
                close()
            }
        }

        /**
         * Ends the current subpath at absolute y lineY, then starts a new subpath at (moveX,
         * moveY) and draws to absolute verticalY. That second subpath stays open for later
         * commands.
         */
        fun closeAndMoveVertical(
            path: PathBuilder,
            lineY: Float,
            moveX: Float,
            moveY: Float,
            verticalY: Float
        ) {
            with(path) {
                verticalLineTo(lineY)
                close()
                moveTo(moveX, moveY)
                verticalLineTo(verticalY)
            }
        }

        /**
         * The first two steps are relative and the last vertical is absolute, so y3 is a fixed
         * coordinate whatever y1 and y2 add up to.
         */
        fun closeRelativeVertical(
            path: PathBuilder,
            y1: Float,
            x2: Float,
            y2: Float,
            y3: Float
        ) {
            with(path) {
                verticalLineToRelative(y1)
                lineToRelative(x2, y2)
                verticalLineTo(y3)
                close()
            }
        }

        /**
         * Leaves the builder at (x2, y2) with a new subpath begun, so any following relative
         * command starts from that point.
         */
        fun lineCloseMove(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
            with(path) {
                lineTo(x1, y1)
                close()
                moveTo(x2, y2)
            }
        }

        /**
         * Starts a fresh PathBuilder instead of appending to one. For example, (0,0) to (10,5)
         * followed by a vertical offset of 3 ends at (10,8).
         */
        fun createLinePath(
            moveX: Float,
            moveY: Float,
            lineX: Float,
            lineY: Float,
            verticalY: Float
        ): PathBuilder {
            return PathBuilder().apply {
                moveTo(moveX, moveY)
                lineTo(lineX, lineY)
                verticalLineToRelative(verticalY)
            }
        }

        /**
         * The start point is (moveY, horizontalX), lineX is the horizontal offset, and (lineY,
         * moveX) is the final relative move. For example, arguments 1, 2, 5, 3, 4 visit (1,2),
         * (6,2) and (9,6).
         */
        fun createHorizontalPath(
            moveY: Float,
            horizontalX: Float,
            lineX: Float,
            lineY: Float,
            moveX: Float
        ): PathBuilder {
            return PathBuilder().apply {
                moveTo(moveY, horizontalX)
                horizontalLineToRelative(lineX)
                lineToRelative(lineY, moveX)
            }
        }

        /**
         * Only the last step is relative, so x3 is added to x2. For example, x2 = 4 and x3 = 2 end
         * at x = 6.
         */
        fun zigzagVerticalHorizontal(
            path: PathBuilder,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float
        ) {
            with(path) {
                verticalLineTo(y1)
                horizontalLineTo(x2)
                verticalLineTo(y2)
                horizontalLineToRelative(x3)
            }
        }

        /**
         * Closes the previous subpath first. After the move, x2 is used as an absolute y and y2 as
         * an absolute x.
         */
        fun moveCloseHorizontal(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
            with(path) {
                close()
                moveTo(x1, y1)
                verticalLineTo(x2)
                horizontalLineTo(y2)
            }
        }

        /**
         * The vertical and horizontal steps are offsets. The line then goes to the absolute point
         * (y2, x3) before closing.
         */
        fun relativeVerticalClose(
            path: PathBuilder,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float
        ) {
            with(path) {
                verticalLineToRelative(y1)
                horizontalLineToRelative(x2)
                lineTo(y2, x3)
                close()
            }
        }

        /**
         * Same order as moveCloseHorizontal, but the vertical and horizontal steps after the move
         * are offsets from (x1, y1).
         */
        fun moveCloseRelativeVertical(
            path: PathBuilder,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ) {
            with(path) {
                close()
                moveTo(x1, y1)
                verticalLineToRelative(x2)
                horizontalLineToRelative(y2)
            }
        }

        /**
         * Every coordinate is absolute, and the subpath is left open.
         */
        fun strokeVerticalHorizontalVertical(
            path: PathBuilder,
            x1: Float,
            x2: Float,
            x3: Float
        ) {
            with(path) {
                verticalLineTo(x1)
                horizontalLineTo(x2)
                verticalLineTo(x3)
            }
        }

        /**
         * The first move is an offset of (x1, y1). After it, x2 is an absolute y and y2 is an
         * absolute x.
         */
        fun strokeLineVerticalHorizontal(
            path: PathBuilder,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ) {
            with(path) {
                lineToRelative(x1, y1)
                verticalLineTo(x2)
                horizontalLineTo(y2)
            }
        }

        /**
         * The first and last horizontal steps are offsets, and the middle line goes to the
         * absolute point (y1, x2).
         */
        fun relativeHorizontalLine(path: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
            with(path) {
                horizontalLineToRelative(x1)
                lineTo(y1, x2)
                horizontalLineToRelative(y2)
            }
        }

        fun relativeVerticalLineTo(
            path: PathBuilder,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float
        ) {
            with(path) {
                verticalLineToRelative(y1)
                horizontalLineToRelative(x2)
                lineTo(y2, x3)
            }
        }

        /**
         * Pops the canvas state that an earlier save pushed and puts back the draw size captured
         * before drawing changed it. The restore must be paired with that save.
         */
        fun restoreCanvasSize(
            index: Int,
            drawContext: DrawContext,
            size: Size,
            base: Int
        ) {
            InlineMarker.finallyStart(index)
            drawContext.canvas.restore()
            drawContext.size = size
            InlineMarker.finallyEnd(base)
        }

        /**
         * Appends to the caller's builder, so the returned string also holds everything appended
         * before this call. For example, 1.5 and "px" add "1.5px".
         */
        fun appendFloat(value: Float, suffix: String, builder: StringBuilder): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Returns the builder rather than a String, so the caller can keep appending to it.
         */
        fun concatStrings(
            prefix: String,
            s: String,
            middle: String,
            s1: String,
            suffix: String
        ): StringBuilder {
            return StringBuilder(prefix).append(s).append(middle).append(s1).append(suffix)
        }

        /**
         * After closing, returns the builder's whole node list, which includes every earlier
         * command and not just this curve. The first control point of the curve is the reflection
         * of the previous curve's second control point.
         */
        fun reflectiveCurveNodes(
            path: PathBuilder,
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ): List<PathNode> {
            with(path) {
                reflectiveCurveToRelative(x1, y1, x2, y2)
                close()
                return nodes
            }
        }
    }
}
