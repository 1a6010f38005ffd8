/*
 * Gathers unrelated callbacks behind one class plus static helpers. kind is read only by
 * fromBundle, where it picks which Bundleable type to rebuild; the extractor factory, byte
 * transformer, schedule callback, insets listener and Volley error listener behave the same for
 * every kind. The companion helpers build Compose vector paths step by step, view primitive array
 * elements as unsigned values, join strings and close resources by runtime type.
 */
package unnamed

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsExtractor
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.inmobi.media.ci
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.tjkapp.adfurikunsdk.moviereward.Util
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

class UtilityDispatcher(
    val kind: Int
) : Bundleable.Creator<Bundleable>, Transformer<ByteArray, Any>, TransportScheduleCallback,
    ExtractorsFactory, Response.ErrorListener, OnApplyWindowInsetsListener {

    companion object {
        /**
         * Boolean.hashCode is 1231 for true and 1237 for false, so a=1, b=31, c=true gives
         * (1+1231)*31 = 38192.
         */
        @JvmStatic
        fun combineHash(a: Int, b: Int, c: Boolean): Int =
            (a + c.hashCode()) * b
        /**
         * Traces an open path from (s, e) down by p, across by q, then vertically to absolute y r;
         * s=0, e=0, p=10, q=5, r=2 visits (0,0), (0,10), (5,10), (5,2).
         */
        @JvmStatic
        fun buildRelativePath(s: Float, e: Float, p: Float, q: Float, r: Float): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(s, e)
            pathBuilder.verticalLineToRelative(p)
            pathBuilder.horizontalLineToRelative(q)
            pathBuilder.verticalLineTo(r)
            return pathBuilder
        }
        /**
         * Each unsigned view reinterprets the signed element's bits, so a byte -1 reaches block as
         * UByte 255; an index outside the array throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun invokeWithUByte(a: ByteArray, i: Int, block: (UByte) -> Any): Any = block.invoke(a.asUByteArray()[i])
        @JvmStatic
        fun invokeWithUInt(a: IntArray, i: Int, block: (UInt) -> Any): Any = block.invoke(a.asUIntArray()[i])
        @JvmStatic
        fun invokeWithULong(a: LongArray, i: Int, block: (ULong) -> Any): Any = block.invoke(a.asULongArray()[i])
        @JvmStatic
        fun invokeWithUShort(a: ShortArray, i: Int, block: (UShort) -> Any): Any = block.invoke(a.asUShortArray()[i])
        @JvmStatic
        fun concatWithInfo(value: String, expression: String, prefix: String, info: ci): String = StringBuilder(prefix).append(info).toString()
        @JvmStatic
        fun concatFour(a: String, b: String, c: String, d: String): String = a + b + c + d
        /**
         * Appends to the caller's builder, so sb keeps the map and char afterwards, and the return
         * value is the builder's whole contents, not just the appended part.
         */
        @JvmStatic
        fun appendMapAndChar(sb: StringBuilder, m: Map<*, *>, c: Char): String {
            sb.append(m); sb.append(c); return sb.toString()
        }
        /**
         * Continues pb from its current point: right by a, down by b, to absolute x c, then closes
         * back to the subpath start.
         */
        @JvmStatic
        fun buildClosedPath(pb: PathBuilder, a: Float, b: Float, c: Float) {
            pb.horizontalLineToRelative(a); pb.verticalLineToRelative(b); pb.horizontalLineTo(c); pb.close()
        }
        /**
         * Closes the current subpath after a relative horizontal segment, then starts a new
         * subpath at (b, c) with a horizontal segment of length d.
         */
        @JvmStatic
        fun buildSubPath(pb: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            pb.horizontalLineToRelative(a); pb.close(); pb.moveTo(b, c); pb.horizontalLineToRelative(d)
        }
        /**
         * A null argument matches no branch and throws IllegalArgumentException.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(o: AutoCloseable?) {
            when {
                o is AutoCloseable -> o.close()
                o is ExecutorService -> {
                    if (o !== ForkJoinPool.commonPool()) {
                        var th = o.isTerminated
                        if (!th) {
                            o.shutdown(); var n = false
                            while (!th) {
                                try {
                                    // Waits in one-day steps until terminated; the first interrupt
                                    // switches to shutdownNow, and the thread's interrupt flag is
                                    // restored once waiting ends.
                                    th = o.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!n) { o.shutdownNow(); n = true }
                                }
                            }
                            if (n) Thread.currentThread().interrupt()
                        }
                    }
                }
                o is TypedArray -> o.recycle()
                o is MediaMetadataRetriever -> o.release()
                o is MediaDrm -> o.release()
                else -> throw IllegalArgumentException()
            }
        }
        @JvmStatic
        fun addPair(a: String, b: String, list: ArrayList<Pair<String, String>>) { list.add(Pair(a, b)) }
        /**
         * Same as buildRelativePath except the horizontal step goes to absolute x q; s=2, e=0,
         * p=10, q=5, r=2 visits (2,0), (2,10), (5,10), (5,2).
         */
        @JvmStatic
        fun buildAbsolutePath(s: Float, e: Float, p: Float, q: Float, r: Float): PathBuilder {
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(s, e)
            pathBuilder.verticalLineToRelative(p)
            pathBuilder.horizontalLineTo(q)
            pathBuilder.verticalLineTo(r)
            return pathBuilder
        }
        @JvmStatic
        fun buildSubPathAbsolute(pb: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            pb.horizontalLineTo(a); pb.close(); pb.moveTo(b, c); pb.horizontalLineTo(d)
        }
    }

    /**
     * Each call builds a new array holding a single TsExtractor, so callers do not share extractor
     * state.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(TsExtractor(1, 1, SubtitleParser.Factory.a,
            TimestampAdjuster(0L),
            DefaultTsPayloadReaderFactory(0)))
    }

    /**
     * kind 4, 0, negative values and anything above 10 all fall to VideoSize; each other value
     * maps to one exoplayer type.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
        1 -> Timeline.a(bundle)
        2 -> Timeline.Period.a(bundle)
        3 -> Timeline.Window.a(bundle)
        5 -> TrackGroup.a(bundle)
        6 -> TrackGroupArray.a(bundle)
        7 -> TrackSelectionOverride.a(bundle)
        8 -> TrackSelectionParameters.fromBundle(bundle)
        9 -> Tracks.a(bundle)
        10 -> Tracks.Group.a(bundle)
        else -> VideoSize.a(bundle)
    }

    override fun apply(firebaseEventData: ByteArray): Any = TransportClientModule.b(firebaseEventData)

    override fun onSchedule(exception: Exception?) {}

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        Util.Companion.c(v, insets)

    /**
     * Volley calls this when a request fails; the tag goes to k before the error and a fixed
     * message go to e.
     */
    override fun onErrorResponse(error: VolleyError) {
        Timber.Forest.k(UserViewModel.TAG)
        Timber.Forest.e(error, "Failed calling announcement check update api.")
    }
}
