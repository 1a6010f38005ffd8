/*
 * Combines an extractor factory, a colour transfer function and a Bundleable decoder in one class,
 * along with companion helpers for vector paths, preferences, Compose spacing and placement, text
 * colour and string building. Only fromBundle reads the type code, which picks the ExoPlayer class
 * to rebuild from a Bundle. The path helpers append to the PathBuilder they are given, and those
 * that return nodes give back the builder's whole command list so far. The file-level suppression
 * lets the code reach members, such as handleMotionFrameOfReferencePlacement and
 * apparentToRealOffset, that Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.widget.TextView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.ts.PsExtractor
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Rating

class TaggedFactory(val type: Int) : Bundleable.Creator<Bundleable>, ExtractorsFactory,
    DoubleFunction {
    /**
     * Builds a new one-element array on each call, so this factory offers only an MPEG program
     * stream extractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(PsExtractor())
    }

    /**
     * Delegates to Rgb.e without consulting type.
     */
    override fun invoke(d: Double): Double {
        return Rgb.e(d)
    }

    /**
     * Types 4 to 7 each pick one class; every other value, negatives included, falls through to
     * Rating. The bundle goes to the chosen decoder whatever class actually wrote it.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (type) {
            // PlaybackException is built through its Bundle constructor rather than through a
            // CREATOR.
            4 -> return PlaybackException(bundle)
            5 -> return PlaybackParameters.CREATOR.fromBundle(bundle)
            6 -> return Player.Commands.CREATOR.fromBundle(bundle)
            7 -> return Player.PositionInfo.CREATOR.fromBundle(bundle)
            else -> return Rating.CREATOR.fromBundle(bundle)
        }
    }

    companion object {
        /**
         * The vertical step is an offset by x, and the horizontal step goes to absolute y. After
         * the close, moveTo starts a new subpath at (x1, y1).
         */
        fun closeAndMoveVertical(
            path: PathBuilder,
            x: Float,
            y: Float,
            x1: Float,
            y1: Float
        ) {
            with(path) {
                verticalLineToRelative(x)
                horizontalLineTo(y)
                close()
                moveTo(x1, y1)
            }
        }

        /**
         * The returned nodes include every command added to this builder earlier, not only these
         * three.
         */
        fun horizontalLineAndNodes(
            path: PathBuilder,
            x: Float,
            y1: Float,
            x1: Float
        ): List<PathNode> {
            with(path) {
                horizontalLineToRelative(x)
                lineTo(y1, x1)
                close()
                return nodes
            }
        }

        /**
         * Only the first horizontal step is relative. For example, from (0,0) with x=4, y=6, x1=1
         * and y1=2 it visits (4,0), (4,6), (1,6) and (1,2), then closes.
         */
        fun drawHorizontalVerticalZigzag(
            path: PathBuilder,
            x: Float,
            y: Float,
            x1: Float,
            y1: Float
        ) {
            with(path) {
                horizontalLineToRelative(x)
                verticalLineTo(y)
                horizontalLineTo(x1)
                verticalLineTo(y1)
                close()
            }
        }

        /**
         * The line and the horizontal step go to absolute coordinates, then the subpath closes.
         */
        fun drawLineHorizontalClose(path: PathBuilder, x: Float, y: Float, x1: Float) {
            with(path) {
                lineTo(x, y)
                horizontalLineTo(x1)
                close()
            }
        }

        /**
         * The vertical and horizontal steps alternate between relative and absolute, ending with a
         * horizontal offset of y1.
         */
        fun relativeVerticalZigzag(path: PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {
            with(path) {
                verticalLineToRelative(x)
                horizontalLineTo(y)
                verticalLineTo(x1)
                horizontalLineToRelative(y1)
            }
        }

        /**
         * Only the horizontal step is an offset; the line and the vertical go to absolute
         * coordinates.
         */
        fun lineHorizontalVertical(path: PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {
            with(path) {
                lineTo(x, y)
                horizontalLineToRelative(x1)
                verticalLineTo(y1)
            }
        }

        /**
         * Only the vertical step is an offset; y1 is an absolute x.
         */
        fun lineVerticalHorizontal(path: PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {
            with(path) {
                lineTo(x, y)
                verticalLineToRelative(x1)
                horizontalLineTo(y1)
            }
        }

        /**
         * The line after the vertical offset goes to the absolute point (y, x1).
         */
        fun verticalLineToHorizontal(path: PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {
            with(path) {
                verticalLineToRelative(x)
                lineTo(y, x1)
                horizontalLineTo(y1)
            }
        }

        /**
         * apply() updates the in-memory preferences at once and writes them to disk in the
         * background, returning no result that could report a failure.
         */
        @JvmStatic fun putBooleanPreference(sharedPreferences: SharedPreferences, key: String, value: Boolean) {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }

        /**
         * Takes the height as a plain Float and converts it with .dp, so 8f gives an 8.dp gap.
         * Only the bare Modifier companion is accepted, so no outer modifier chain is carried in.
         */
        @Composable
        fun addSpacer(height: Float, modifier: Modifier.Companion) {
            Spacer(modifier.height(height.dp))
        }

        /**
         * Every step is relative. For example, from (2,2) with x=3, y=4 and x1=-3 it visits (5,2),
         * (5,6) and (2,6), then closes.
         */
        fun buildHorizontalVerticalPath(path: PathBuilder, x: Float, y: Float, x1: Float): List<PathNode> {
            with(path) {
                horizontalLineToRelative(x)
                verticalLineToRelative(y)
                horizontalLineToRelative(x1)
                close()
                return nodes
            }
        }

        /**
         * Uses a new builder, so the nodes hold only this shape. For example, (0,0), 10, 5 and -10
         * trace a 10 by 5 rectangle.
         */
        fun createSpacedPath(x: Float, y: Float, x1: Float, y1: Float, x2: Float): List<PathNode> {
            val path = PathBuilder()
            path.moveTo(x, y)
            path.horizontalLineToRelative(x1)
            path.verticalLineToRelative(y1)
            path.horizontalLineToRelative(x2)
            path.close()
            return path.nodes
        }

        fun setTextColorFromResource(
            resources: Resources,
            id: Int,
            theme: Resources.Theme?,
            textView: TextView
        ) {
            // getColor with a Theme resolves theme attributes in the colour, and this overload
            // needs API 23 or later.
            textView.setTextColor(resources.getColor(id, theme))
        }

        /**
         * A null value is appended as the text "null". The returned string includes whatever the
         * builder held before.
         */
        fun appendObject(
            builder: StringBuilder,
            value: Any?,
            suffix: String
        ): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * Returns the builder so that callers can keep appending.
         */
        @JvmStatic fun concatTwoStrings(prefix: String, text: String): StringBuilder {
            return StringBuilder(prefix).append(text)
        }

        /**
         * base is appended as a number and not used as a radix. For example, 42, "id=", "/" and 16
         * give "id=42/16".
         */
        fun concatLongAndInt(
            value: Long,
            prefix: String,
            suffix: String,
            base: Int
        ): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix).append(base)
        }

        fun concatLongString(value: Long, prefix: String, suffix: String): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        /**
         * Lets the scope handle the motion frame-of-reference placeable first, then shifts offset
         * by the other placeable's apparentToRealOffset. For example, (10,20) plus (3,-4) gives
         * (13,16).
         */
        fun placeWithMotionOffset(
            placementScope: Placeable.PlacementScope,
            motionFrameOfReferencePlaceable: Placeable,
            placeable: Placeable,
            offset: IntOffset
        ): IntOffset {
            with(placementScope) {
                handleMotionFrameOfReferencePlacement(motionFrameOfReferencePlaceable)
                return offset + placeable.apparentToRealOffset
            }
        }

        /**
         * Same restore as restoreCanvasSize. It must pair with an earlier canvas save, and size
         * should be the value captured before drawing.
         */
        fun resetCanvas(drawContext: DrawContext, size: Size) {
            drawContext.canvas.restore()
            drawContext.size = size
        }
    }
}
