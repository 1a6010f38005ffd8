/*
 * Holds stateless static helpers and one object that implements several single-method callbacks.
 * The companion functions extend or start vector paths on a PathBuilder, build strings by
 * concatenating or formatting, run Compose node updaters, and hand built strings to other calls.
 * Each helper acts only on its arguments. Within the class, kind is read only by fromBundle and
 * getConstructor, where it picks which static factory to call. The other overrides behave the same
 * for every kind.
 */
package unnamed

import android.os.Bundle

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.media3.common.FlagSet
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener

import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender

import java.lang.reflect.Constructor
import java.util.Arrays

import kotlin.jvm.internal.Intrinsics

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

import org.threeten.bp.temporal.TemporalField

/** Implements several single-method callbacks; [kind] picks the behaviour where there is a choice. */
class MultiRoleFactory(val kind: Int) :
    Bundleable.Creator<Bundleable>,
    Transformer<CrashlyticsReport, Any>,
    // media3-common ListenerSet.IterationFinishedEvent
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    // exoplayer util ListenerSet.IterationFinishedEvent
    com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<com.google.android.exoplayer2.analytics.AnalyticsListener>,
    // exoplayer ExtensionLoader.ConstructorSupplier
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    // media3 ExtensionLoader.ConstructorSupplier
    androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
{
    companion object {

        /**
         * Creates a fresh builder instead of extending one. It moves to (x1, x2), draws
         * horizontally to absolute x3, steps vertically by y, then draws horizontally to absolute
         * x4. For example, (0, 0, 10, 5, 2) visits (0,0), (10,0), (10,5) and (2,5).
         */
        @JvmStatic
        fun horizontalLineTo_And_(
            x1: Float,
            x2: Float,
            x3: Float,
            y: Float,
            x4: Float,
        ): PathBuilder {
            return PathBuilder().apply {
                moveTo(x1, x2)
                horizontalLineTo(x3)
                verticalLineToRelative(y)
                horizontalLineTo(x4)
            }
        }

        /**
         * Appends value as lowercase hex without leading zeros, then returns the whole builder's
         * text, earlier contents included. For example, 255 appended to "id=" gives "id=ff".
         * Negative values print as their unsigned two's-complement form, so -1 gives "ffffffff".
         */
        @JvmStatic
        fun appendHex(value: Int, builder: StringBuilder): String {
            builder.append(Integer.toHexString(value))
            return builder.toString()
        }

        /**
         * A null value is appended as the text "null".
         */
        @JvmStatic
        fun concat(value: Any?, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        /**
         * Only the first count entries of args are formatted. Arrays.copyOf truncates when count
         * is smaller and pads with nulls when it is larger, so extra placeholders print "null". A
         * negative count throws. message is used only as the text of the null-check error.
         */
        @JvmStatic
        fun formatChecked(format: String, message: String, count: Int, args: Array<Any?>): String {
            val result = String.format(format, *Arrays.copyOf(args, count))
            Intrinsics.checkNotNullExpressionValue(result, message)
            return result
        }

        @JvmStatic
        fun concat3(first: String, second: String, third: String): String {
            return first + second + third
        }

        /**
         * A null field is appended as "null"; otherwise its toString text is appended.
         */
        @JvmStatic
        fun concatField(prefix: String, field: TemporalField?): String {
            return StringBuilder(prefix).append(field).toString()
        }

        /**
         * A null text gives a builder holding "null", not an empty one.
         */
        @JvmStatic
        fun builderOf(text: String?): StringBuilder {
            return StringBuilder().append(text)
        }

        /**
         * Extends an existing path by a relative horizontal step, a relative vertical step and an
         * absolute horizontal line, then closes back to the subpath start. The returned list holds
         * every node in the builder, including those added before this call.
         */
        @JvmStatic
        fun closeAndGetNodes(builder: PathBuilder, dx: Float, dy: Float, x: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.close()
            return builder.nodes
        }

        /**
         * Sets measurePolicy through the first composer's updater and the resolved locals through
         * the second's, each with the matching companion setter. The composite-key-hash setter is
         * returned without being applied, so the caller must apply it with its own key.
         */
        @JvmStatic
        fun applyMeasurePolicyAndLocals(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            measurePolicy: MeasurePolicy,
            composer2: Composer,
            localMap: CompositionLocalMap,
        ): ComposeUiNode.(Int) -> Unit {
            Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(localMap, companion.SetResolvedCompositionLocals)
            return companion.SetCompositeKeyHash
        }

        /**
         * Writes first, separator, second and suffix in that order, with a null separator or
         * suffix appearing as "null". For example, (3, 4, "x", ")") appends "3x4)".
         */
        @JvmStatic
        fun appendPair(first: Int, second: Int, separator: String?, suffix: String?, builder: StringBuilder) {
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }

        /**
         * Builds prefix followed by the decimal number, e.g. "code=" and 7 give "code=7", and
         * passes key and that text to af.a. Nothing is returned.
         */
        @JvmStatic
        fun forwardWithNumber(number: Int, prefix: String, key: String?) {
            com.mbridge.msdk.foundation.tools.af.a(key, StringBuilder(prefix).append(number).toString())
        }

        /**
         * Continues the current subpath without closing it: a relative horizontal step dx, a
         * vertical line to absolute y, then a horizontal line to absolute x.
         */
        @JvmStatic
        fun horizontalRelativeVerticalHorizontal(builder: PathBuilder, dx: Float, y: Float, x: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
        }

        /**
         * Draws to absolute x, then a relative diagonal (dx, dy), then a relative horizontal dx2.
         * For example, from (0,0) with (4, 1, 2, 3) the pen visits (4,0), (5,2) and (8,2).
         */
        @JvmStatic
        fun horizontalLineRelativeHorizontal(builder: PathBuilder, x: Float, dx: Float, dy: Float, dx2: Float) {
            builder.horizontalLineTo(x)
            builder.lineToRelative(dx, dy)
            builder.horizontalLineToRelative(dx2)
        }

        /**
         * Joins prefix and suffix, with a null suffix becoming "null", and hands key and the
         * result to target.b.
         */
        @JvmStatic
        fun forwardConcatenated(prefix: String, suffix: String?, target: com.inmobi.media.n9, key: String?) {
            target.b(key, StringBuilder(prefix).append(suffix).toString())
        }

        /**
         * For example, ("t=", 12L, "ms") appends "t=12ms".
         */
        @JvmStatic
        fun appendLabeledLong(builder: StringBuilder, label: String?, value: Long, suffix: String?) {
            builder.append(label)
            builder.append(value)
            builder.append(suffix)
        }

        /**
         * Both null checks run before the encoder is asked and throw using the given names as
         * parameter names. y receives queried, not the checked descriptor.
         */
        @JvmStatic
        fun checkParamsAndQueryEncoder(
            encoder: CompositeEncoder,
            encoderName: String,
            descriptor: SerialDescriptor,
            descriptorName: String,
            queried: SerialDescriptor,
        ): Boolean {
            Intrinsics.checkNotNullParameter(encoder, encoderName)
            Intrinsics.checkNotNullParameter(descriptor, descriptorName)
            return encoder.y(queried)
        }

        /**
         * Each relative step starts where the previous command ended. Here that is a vertical step
         * dy, a line to absolute (x, y), then a horizontal step dx.
         */
        @JvmStatic
        fun verticalRelativeLineHorizontal(builder: PathBuilder, dy: Float, x: Float, y: Float, dx: Float) {
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.horizontalLineToRelative(dx)
        }

        /**
         * Draws a vertical line to absolute y, then relative steps dx and (dx2, dy) from that
         * point.
         */
        @JvmStatic
        fun verticalHorizontalLineRelative(builder: PathBuilder, y: Float, dx: Float, dx2: Float, dy: Float) {
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.lineToRelative(dx2, dy)
        }

    }

    override fun a(listener: AnalyticsListener, eventFlags: FlagSet?) {
        // Nothing to do once an iteration has finished.
    }

    // Every report goes to the sender's static a, and its result is returned unchanged, whatever
    // kind is.
    override fun apply(type: CrashlyticsReport): Any {
        return DataTransportCrashlyticsReportSender.a(type)
    }

    // Kinds 2, 3, 24 and 25 select their own factories. Every other value, including 0 and
    // negatives, falls to DeviceInfo.a, so an unexpected kind yields a device-info object rather
    // than an error.
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (kind) {
            2 -> Cue.a(bundle)
            3 -> CueGroup.a(bundle)
            25 -> DefaultTrackSelector.SelectionOverride.a(bundle)
            24 -> DefaultTrackSelector.Parameters.a(bundle)
            else -> DeviceInfo.a(bundle)
        }
    }

    // One override serves both extractor libraries, so its return type has to fit both of them.
    @Suppress("UNCHECKED_CAST")
    override fun getConstructor(): Constructor<out Nothing>? {
        // Kinds 20 and 22 use the exoplayer factory, 21 uses media3's a, and any other value uses
        // media3's b. The cast only changes the static type, so a null result passes through.
        return when (kind) {
            20 -> DefaultExtractorsFactory.b()
            21 -> androidx.media3.extractor.DefaultExtractorsFactory.a()
            22 -> DefaultExtractorsFactory.c()
            else -> androidx.media3.extractor.DefaultExtractorsFactory.b()
        } as Constructor<out Nothing>?
    }

    override fun invoke(
        listener: com.google.android.exoplayer2.analytics.AnalyticsListener,
        eventFlags: com.google.android.exoplayer2.util.FlagSet?,
    ) {
        // Forwards both arguments unchanged for every kind.
        DefaultAnalyticsCollector.g(listener, eventFlags)
    }


}
