/*
 * Holds a caseIndex-driven adapter that implements four single-method interfaces, plus static
 * helpers in the companion. The helpers are hash-combining steps and fixed sequences of
 * PathBuilder commands that append to a path shared with the caller. Of the four adapter methods,
 * only createExtractors reads caseIndex; the others forward their argument to a fixed call. Most
 * path helpers mutate the builder passed in and return nothing, so calls on one builder add to a
 * single path in the order they are made. Commands ending in Relative offset from the current
 * point, while the others take absolute coordinates.
 */
package unnamed

import android.os.Bundle
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.pop
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flac.FlacExtractor
import androidx.media3.extractor.flv.FlvExtractor
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import kotlin.KotlinNothingValueException
import kotlinx.coroutines.flow.noImpl

/**
 * One instance can serve as a fetch continuation, an extractor factory, a metric transformer and a
 * bundle creator at the same time.
 */
class VectorPathHelper(private val caseIndex: Int) :
    SuccessContinuation<ConfigFetchHandler.FetchResponse, Any?>, ExtractorsFactory, Transformer<PerfMetric, ByteArray>,
    Bundleable.Creator<Bundleable> {

    /**
     * The task from FirebaseRemoteConfig.f is returned unchanged to the continuation chain.
     */
    override fun then(response: ConfigFetchHandler.FetchResponse): Task<Any?> {
        return FirebaseRemoteConfig.f(response)
    }

    override fun createExtractors(): Array<Extractor> {
        return when (caseIndex) {
            // Only 1 yields FLAC; 0, negative values and any other number yield FLV. Each call
            // builds a new extractor in a one-element array.
            1 -> {
                arrayOf(FlacExtractor())
            }

            else -> arrayOf(FlvExtractor())
        }
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Rebuilding the object from the bundle is left entirely to Format.a.
        return Format.a(bundle)
    }

    override fun apply(p1: PerfMetric): ByteArray {
        // Produces the metric's serialized bytes with toByteArray, so the output changes whenever
        // the metric's fields change.
        return p1.toByteArray()
    }

    companion object {
        @JvmStatic
        fun floatHashStep(value: Float, hash: Int, multiplier: Int): Int {
            return (value.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun listHashStep(hash: Int, multiplier: Int, list: List<*>): Int {
            return (list.hashCode() + hash) * multiplier
        }

        @JvmStatic
        fun invokeAndPopNode(
            index: Int,
            name: String?,
            block: (Modifier.Node) -> Unit,
            node: Modifier.Node,
            stack: MutableVector<Modifier.Node>
        ): Modifier.Node? {
            block(node)
            return stack.pop()
        }

        @JvmStatic
        fun horizontalVerticalLineToCommand(
            x: Float,
            y: Float,
            dx: Float,
            dy: Float
        ): PathBuilder {
            val path = PathBuilder()
            path.moveTo(x, y)
            path.horizontalLineToRelative(dx)
            path.verticalLineToRelative(dy)
            return path
        }

        @JvmStatic
        fun <T> MutableVector<T>.removeFromEnd(index: Int): T {
            return this.removeAt(size - index)
        }

        @JvmStatic
        fun StringBuilder.appendLongAndChar(value: Long, separator: Char): String {
            append(value)
            append(separator)
            return toString()
        }

        @JvmStatic
        fun lineToVerticalCloseNodes(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dy: Float
        ): List<PathNode> {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun noImplException(): KotlinNothingValueException {
            // noImpl is typed Nothing, so it does not return normally and leaves by throwing.
            noImpl()
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun closeWithLine(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dy: Float
        ) {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.close()
        }

        @JvmStatic
        fun lineToHorizontalVertical(
            builder: PathBuilder,
            x: Float,
            lineX: Float,
            lineY: Float,
            endX: Float
        ) {
            builder.horizontalLineTo(x)
            builder.lineTo(lineX, lineY)
            builder.horizontalLineTo(endX)
        }

        @JvmStatic
        fun verticalLineToCloseNodes(
            builder: PathBuilder,
            dy: Float,
            x: Float,
            y: Float
        ): List<PathNode> {
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun closeAndStart(
            builder: PathBuilder,
            y: Float,
            moveX: Float,
            moveY: Float
        ) {
            builder.verticalLineTo(y)
            builder.close()
            builder.moveTo(moveX, moveY)
        }

        @JvmStatic
        fun startHorizontalThenVertical(
            builder: PathBuilder,
            dx: Float,
            y: Float,
            lineDx: Float,
            lineDy: Float
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.lineToRelative(lineDx, lineDy)
        }

        @JvmStatic
        fun horizontalRelativeCommand(
            builder: PathBuilder,
            dx: Float,
            dy: Float,
            lineDx: Float,
            lineDy: Float
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(lineDx, lineDy)
        }

        @JvmStatic
        fun verticalLineToVertical(
            builder: PathBuilder,
            dy: Float,
            x: Float,
            y: Float,
            endDy: Float
        ) {
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.verticalLineToRelative(endDy)
        }

        @JvmStatic
        fun startVerticalCloseTo(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dy: Float
        ) {
            builder.close()
            builder.moveTo(x, y)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun startVerticalEnd(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dy: Float,
            dx: Float
        ) {
            builder.moveTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
        }

        @JvmStatic
        fun verticalHorizontalVerticalTo(
            builder: PathBuilder,
            dy: Float,
            dx: Float,
            y: Float
        ) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
        }

        @JvmStatic
        fun verticalHorizontalLineClose(
            builder: PathBuilder,
            y: Float,
            x: Float,
            moveX: Float,
            moveY: Float
        ) {
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.close()
            builder.moveTo(moveX, moveY)
        }

        @JvmStatic
        fun relativeBuilder(
            builder: PathBuilder,
            y: Float,
            x: Float,
            dy: Float,
            dx: Float
        ) {
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
        }

        @JvmStatic
        fun verticalHorizontalLineToRelative(
            builder: PathBuilder,
            dy: Float,
            dx: Float,
            y: Float,
            x: Float
        ) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
        }

        @JvmStatic
        fun horizontalLineRelativeSequence(
            builder: PathBuilder,
            dx: Float,
            dy: Float,
            x: Float,
            y: Float
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
        }

        @JvmStatic
        fun closeDrawVertical(
            builder: PathBuilder,
            dy: Float,
            moveX: Float,
            moveY: Float,
            dx: Float
        ) {
            builder.verticalLineToRelative(dy)
            builder.close()
            builder.moveTo(moveX, moveY)
            builder.horizontalLineToRelative(dx)
        }

        @JvmStatic
        fun verticalHorizontalAndClose(
            builder: PathBuilder,
            dy: Float,
            x: Float,
            y: Float,
            endDy: Float
        ) {
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.verticalLineToRelative(endDy)
            builder.close()
        }

        @JvmStatic
        fun vectorPathWithLine(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float
        ) {
            builder.lineTo(x, y)
            builder.lineToRelative(dx, dy)
            builder.close()
        }
    }
}
