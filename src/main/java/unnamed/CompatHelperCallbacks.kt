/*
 * Implements several unrelated callback interfaces on one class: a splash-screen condition, a task
 * listener, a corner-size operator, a codec selector, a bundle creator, extractor factories and a
 * transport transformer. A companion object adds stateless arithmetic, string and vector-path
 * helpers. Only shouldKeepOnScreen and fromBundle read variant; every other override ignores it
 * and forwards to a fixed library call. Helpers that receive a PathBuilder or StringBuilder mutate
 * it in place, so the caller sees the appended content afterwards. The remaining helpers build and
 * return a new object.
 */
package unnamed

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Dp
import androidx.core.splashscreen.SplashScreen
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.applovin.mediation.MaxAdListener
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import timber.log.Timber

class CompatHelperCallbacks(
    val variant: Int,
) : SplashScreen.KeepOnScreenCondition,
    OnCompleteListener<Void>,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    MediaCodecSelector,
    Bundleable.Creator<Bundleable>,
    ChunkExtractor.Factory,
    ProgressiveMediaExtractor.Factory,
    Transformer<Any, Any?> {

    companion object {
        /**
         * Subtracts x*y from z before scaling: for x=2, y=3, z=10 and scale=0.5, the result is
         * (10-6)*0.5 = 2.0.
         */
        fun calculateScaledOffset(x: Float, y: Float, z: Float, scale: Float) = (z - (x * y)) * scale

        /**
         * Hashes the value through its Dp wrapper rather than as a raw Float, then adds seed and
         * multiplies; Int overflow wraps silently.
         */
        fun combineDpHash(value: Float, seed: Int, multiplier: Int) = (Dp(value).hashCode() + seed) * multiplier

        /**
         * An Int's hashCode is the value itself, so value=5, seed=31 and multiplier=2 give
         * (5+31)*2 = 72; overflow wraps.
         */
        fun combineIntHash(value: Int, seed: Int, multiplier: Int) = (value.hashCode() + seed) * multiplier

        /**
         * Integer division truncates before the multiply: value=7, divisor=2, multiplier=3 and
         * offset=1 give 7/2=3, then 3*3+1 = 10. A divisor of 0 throws ArithmeticException.
         */
        fun computeIndex(value: Int, divisor: Int, multiplier: Int, offset: Int) = value / divisor * multiplier + offset

        /**
         * Returns a new builder holding one vertical segment from (x, y) to (x, endY), open for
         * further commands.
         */
        fun buildVerticalPath(x: Float, y: Float, endY: Float): PathBuilder =
            PathBuilder().apply {
                moveTo(x, y)
                verticalLineTo(endY)
            }

        /**
         * Traces three sides of an outline: down to endY, across to endX, then relDy relative to
         * the current point. The path is left open.
         */
        fun buildRectPath(
            x: Float,
            y: Float,
            endY: Float,
            endX: Float,
            relDy: Float,
        ): PathBuilder =
            PathBuilder().apply {
                moveTo(x, y)
                verticalLineTo(endY)
                horizontalLineTo(endX)
                verticalLineToRelative(relDy)
            }

        /**
         * Writes the Dp into the given sequence but returns info.properties, not the sequence it
         * wrote to.
         */
        fun inspectDpProperty(
            value: Float,
            sequence: ValueElementSequence,
            name: String,
            info: InspectorInfo,
        ): ValueElementSequence {
            sequence.set(name, Dp(value))
            return info.properties
        }

        /**
         * The number comes last: (7, "a", "b") gives "ab7".
         */
        fun concatWithInt(value: Int, first: String, second: String) = first + second + value

        /**
         * Returns the whole accumulated content of the caller's builder, not just the two parts
         * appended here.
         */
        fun appendLongAndString(value: Long, text: String, builder: StringBuilder): String {
            builder.append(value)
            builder.append(text)
            return builder.toString()
        }

        fun concatThreeStrings(first: String, second: String, third: String): String =
            StringBuilder(first).append(second).append(third).toString()

        /**
         * As with appendLongAndString, the result includes whatever the builder already held.
         */
        fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
            builder.append(first)
            builder.append(second)
            return builder.toString()
        }

        /**
         * Closing returns to the start of the current subpath. The returned list holds every node
         * in the builder, including nodes added before this call.
         */
        fun buildClosedPathNodes(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dy: Float,
            dx: Float,
        ): List<PathNode> {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.close()
            return builder.nodes
        }

        /**
         * Appends in the order firstText, first, secondText, second and returns nothing, so the
         * result is read from the builder.
         */
        fun appendIntPairs(
            first: Int,
            second: Int,
            firstText: String,
            secondText: String,
            builder: StringBuilder,
        ) {
            builder.append(firstText)
            builder.append(first)
            builder.append(secondText)
            builder.append(second)
        }

        /**
         * Same outline as buildClosedPathNodes, but with absolute vertical and horizontal targets
         * and no return value.
         */
        fun closePathShape(
            builder: PathBuilder,
            x: Float,
            y: Float,
            vy: Float,
            hx: Float,
        ) {
            builder.lineTo(x, y)
            builder.verticalLineTo(vy)
            builder.horizontalLineTo(hx)
            builder.close()
        }

        /**
         * The anchor id is the hash code of the suffix of s starting at index. An index past
         * s.length throws StringIndexOutOfBoundsException.
         */
        fun addRelativeRule(
            s: String,
            index: Int,
            params: RelativeLayout.LayoutParams,
            rule: Int,
        ) {
            params.addRule(rule, s.substring(index).hashCode())
        }

        /**
         * The listener's toString is added to the caller's builder, and the whole builder content
         * is passed with key to reporter.a.
         */
        fun reportAdListener(
            builder: StringBuilder,
            listener: MaxAdListener,
            reporter: com.applovin.impl.sdk.o,
            key: String,
        ) {
            builder.append(listener)
            reporter.a(key, builder.toString())
        }

        /**
         * Moves relative to the current point three times: down by dy1, diagonally by (dx, dy2),
         * then down by dy3.
         */
        fun buildZigzagPath(
            builder: PathBuilder,
            dy1: Float,
            dx: Float,
            dy2: Float,
            dy3: Float,
        ) {
            builder.verticalLineToRelative(dy1)
            builder.lineToRelative(dx, dy2)
            builder.verticalLineToRelative(dy3)
        }
    }

    /**
     * Keeps the splash screen up only for instances built with variant 3.
     */
    override fun shouldKeepOnScreen() = variant == 3

    override fun apply(size: CornerSize) = MaskableFrameLayout.a(size)

    override fun createProgressiveMediaExtractor(playerId: PlayerId) =
        MediaParserExtractorAdapter(playerId)

    /**
     * Variants 14 to 17 pick a MediaItem parser; every other variant, including 3, hands the
     * bundle to the MediaMetadata parser.
     */
    override fun fromBundle(bundle: Bundle): Bundleable =
        when (variant) {
            14 -> MediaItem.a(bundle)
            15 -> MediaItem.ClippingConfiguration.a(bundle)
            16 -> MediaItem.LiveConfiguration.a(bundle)
            17 -> MediaItem.RequestMetadata.a(bundle)
            else -> MediaMetadata.a(bundle)
        }

    override fun getDecoderInfos(mimeType: String, secureRequired: Boolean, tunnelingRequired: Boolean): List<MediaCodecInfo> =
        MediaCodecUtil.e(mimeType, secureRequired, tunnelingRequired)

    /**
     * Only logs whether the subscription succeeded; a failed task is neither rethrown nor retried.
     */
    override fun onComplete(task: Task<Void>) =
        Timber.a("[FCM][Subscribe][sps][${task.isSuccessful}]")

    /**
     * The input must be a MessagingClientEventExtension; any other object throws
     * ClassCastException.
     */
    override fun apply(o1: Any): Any? = (o1 as MessagingClientEventExtension).toByteArray()

    override fun createProgressiveMediaExtractor(
        trackType: Int,
        format: Format,
        flag: Boolean,
        list: MutableList<Format?>,
        output: TrackOutput?,
        id: PlayerId,
    ) = MediaParserChunkExtractor.a(trackType, format, flag, list, output, id)
}
