/*
 * Packs several single-method callbacks into one class: media extractors, an ID3 frame filter, a
 * rating creator, a no-op deferred handler and a window-insets listener. Only createExtractors and
 * evaluate read kind. The companion holds stateless helpers for unit conversion, integer mixing,
 * string assembly and Compose vector paths. Its path helpers append to a builder the caller owns.
 */
package unnamed

import android.os.Bundle

import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowInsetsCompat

import com.google.android.exoplayer2.Bundleable
import com.google.firebase.inject.Provider

import jp.co.valvilio.sdtd.mock.MockDefinition
import jp.co.valvilio.slide.feature.mission.ui.MissionAchieveBannerView

class SharedHelpers(val kind: Int) : androidx.core.view.OnApplyWindowInsetsListener, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate, androidx.media3.extractor.ExtractorsFactory, com.google.firebase.inject.Deferred.DeferredHandler<Any>, com.google.android.exoplayer2.Bundleable.Creator<Bundleable> {
    /**
     * A new array is built on each call; kind 6 yields one MP4 extractor and every other kind
     * yields one Ogg extractor.
     */
    override fun createExtractors(): Array<androidx.media3.extractor.Extractor> = when (kind) {
        6 -> arrayOf<androidx.media3.extractor.Extractor>(androidx.media3.extractor.mp4.Mp4Extractor(androidx.media3.extractor.text.SubtitleParser.Factory.UNSUPPORTED, 16))
        else -> arrayOf<androidx.media3.extractor.Extractor>(androidx.media3.extractor.ogg.OggExtractor())
    }
    /**
     * Because && binds tighter than ||, kind 4 accepts exactly two fixed (id1, id2, id3) triples,
     * each paired with its own tag value or with id0 == 2.
     */
    override fun evaluate(id0: Int, id1: Int, id2: Int, id3: Int, tag: Int): Boolean = when (kind) {
        4 -> {
            // For example, id1 67, id2 79, id3 77 passes with tag 77 or with id0 2, but fails with
            // tag 84 and id0 3.
            id1 == 67 && id2 == 79 && id3 == 77 && (tag == 77 || id0 == 2) ||
                id1 == 77 && id2 == 76 && id3 == 76 && (tag == 84 || id0 == 2)
        }
        // ExoPlayer 2's Mp3Extractor ID3 frame predicate (its private lambda): the same two frames as kind 4's.
        else -> SharedHelpers(4).evaluate(id0, id1, id2, id3, tag)
    }
    override fun fromBundle(bundle: Bundle): Bundleable = com.google.android.exoplayer2.PercentageRating.CREATOR.fromBundle(bundle)
    /**
     * Does nothing with the provider, for every kind.
     */
    override fun handle(event: Provider<Any>?) {}
    override fun onApplyWindowInsets(v: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Reads the insets for type masks 519 and 8 and uses the sum of their bottom values as the
        // view's bottom margin, so 48 px plus 300 px gives 348.
        val systemInsets = insets.getInsets(519)
        val imeInsets = insets.getInsets(8)
        val bottomMargin = systemInsets.bottom + imeInsets.bottom
        val params = v.layoutParams
        // Views whose layout params carry no margins are left unchanged.
        if (params is android.view.ViewGroup.MarginLayoutParams) {
            params.bottomMargin = bottomMargin
        }
        return insets
    }

    companion object {
        /**
         * For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26 px.
         */
        fun dpToPx(dp: Float): Int {
            // Mintegral's dp helper on its SDK context (not in this build); the system display metrics
            // give the same density. Rounded to the nearest pixel.
            return (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }
        /**
         * Long.hashCode folds the high and low 32 bits together with xor; seed 1, value 5 and
         * shift 31 give (1 + 5) * 31 = 186, and larger results wrap as Int.
         */
        fun hashMix(seed: Int, shift: Int, value: Long): Int {
            return (seed + value.hashCode()) * shift
        }
        /**
         * The low 64 bits of a product do not depend on signedness, so this equals a * b; for
         * example, -1 and 2 give -2.
         */
        fun multiplyUnsigned(a: Long, b: Long): Long {
            return (a.toULong() * b.toULong()).toLong()
        }
        /**
         * The thread is started before it is returned, so getLooper works at once; quitting it is
         * left to the caller.
         */
        fun startHandlerThread(name: String): android.os.HandlerThread {
            val thread = android.os.HandlerThread(name)
            thread.start()
            return thread
        }
        /**
         * Starts a new path and uses rightEdge as an absolute y: (0, 0, 5, 10) draws from (0, 0)
         * right to (5, 0), then down to (5, 10).
         */
        fun createStartedPath(startX: Float, startY: Float, delta: Float, rightEdge: Float): androidx.compose.ui.graphics.vector.PathBuilder {
            val pathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()

            pathBuilder.apply {
                moveTo(
                    startX,
                    startY
                )
                horizontalLineToRelative(
                    delta
                )
                verticalLineTo(rightEdge)
            }
            return pathBuilder
        }
        fun joinWithSeparators(left: Int, right: Int, prefix: String, middle: String, suffix: String): String {
            return prefix + left + middle + right + suffix
        }
        fun concatMixed(value: Int, prefixText: String, suffixText: String, joinText: String): String {
            return prefixText + value + suffixText + joinText
        }
        /**
         * The text comes before the number despite the parameter order, so value 7 with "id="
         * gives "id=7".
         */
        fun concatLong(value: Long, middleText: String): String {
            return middleText + value
        }
        /**
         * The argument is ignored; each call returns a fresh random UUID string.
         */
        fun randomUuid(array: String): String {
            val uuid = java.util.UUID.randomUUID().toString()
            return uuid
        }
        fun appendChar(arr: String, index: Char): String {
            return arr + index
        }
        @JvmStatic fun concatStrings(lang: String, country: String): String {
            return lang + country
        }
        /**
         * Appends first, count, second, number and third, in that order.
         */
        fun buildStringBuilder(count: Int, number: Int, first: String, second: String, third: String): StringBuilder {
            val stringBuilder = StringBuilder()
            stringBuilder.append(first)
            stringBuilder.append(count)
            stringBuilder.append(second)
            stringBuilder.append(number)
            stringBuilder.append(third)
            return stringBuilder
        }
        fun buildStringBuilderPair(routines: Int, thirdRoutine: String, secondRoutine: String): StringBuilder {
            val stringBuilder = StringBuilder()
            stringBuilder.append(thirdRoutine)
            stringBuilder.append(routines)
            stringBuilder.append(secondRoutine)
            return stringBuilder
        }
        /**
         * s is the pattern, string is the input and i is the limit, where 0 means no limit and a
         * negative limit throws; limit 2 splits "a,b,c" on "," into "a" and "b,c".
         */
        fun splitByRegex(i: Int, s: String, string: String): List<String> {
            return Regex(s).split(string, i)
        }
        /**
         * dy is an absolute y; the path is then closed and its nodes are returned.
         */
        fun closePathNodes(pathBuilder: androidx.compose.ui.graphics.vector.PathBuilder, x: Float, y: Float, dy: Float): List<androidx.compose.ui.graphics.vector.PathNode> {
            pathBuilder.lineTo(x, y)
            pathBuilder.verticalLineTo(dy)
            pathBuilder.close()
            return pathBuilder.nodes
        }
        /**
         * Stores key and value on the given builder and calls addTo with values, then returns a
         * new builder for m rather than the one passed in.
         */
        fun configureMockBuilder(builder: MockDefinition.Builder, key: String, value: String, values: ArrayList<MockDefinition>, m: String): MockDefinition.Builder {
            builder.putValue(key, value)
            builder.addTo(values)
            return MockDefinition.Builder(m)
        }
        /**
         * The code is appended after the message, so "failed " with code 3 logs "failed 3" as a
         * warning.
         */
        fun logMessage(code: Int, message: String) {
            androidx.media3.common.util.Log.w("SharedHelpers", message + code)
        }
        /**
         * value is read as a packed 64-bit color; its text is appended first, so prefix ends the
         * output.
         */
        fun appendColor(value: Long, prefix: String, dest: StringBuilder) {
            dest.append(Color(value.toULong()).toString())
            dest.append(prefix)
        }
        /**
         * The parameters swap roles: x is an absolute y, y is a relative x, x1 is a relative y and
         * y1 is an absolute x, and the path is left open.
         */
        fun appendPathSegments(pathBuilder: androidx.compose.ui.graphics.vector.PathBuilder, x: Float, y: Float, x1: Float, y1: Float) {

            pathBuilder.verticalLineTo(x)
            pathBuilder.horizontalLineToRelative(y)
            pathBuilder.verticalLineToRelative(x1)
            pathBuilder.horizontalLineTo(y1)
        }
        /**
         * For example, (0, 0, 8, 4) draws from (0, 0) to (8, 0), then down to (8, 4).
         */
        fun createPathWithHorizontal(startX: Float, startY: Float, horizontalX: Float, deltaY: Float): androidx.compose.ui.graphics.vector.PathBuilder {
            val pathBuilder = androidx.compose.ui.graphics.vector.PathBuilder()

            pathBuilder.apply {
                moveTo(
                    startX,
                    startY
                )
                horizontalLineTo(
                    horizontalX
                )
                verticalLineToRelative(deltaY)
            }
            return pathBuilder
        }
        /**
         * dx and deltaY are absolute y values and deltaX is a relative x; the shape is then closed
         * back to its start.
         */
        fun closedPathNodes(pathBuilder: androidx.compose.ui.graphics.vector.PathBuilder, dx: Float, deltaX: Float, deltaY: Float): List<androidx.compose.ui.graphics.vector.PathNode> {
            pathBuilder.verticalLineTo(dx)
            pathBuilder.horizontalLineToRelative(deltaX)
            pathBuilder.verticalLineTo(deltaY)
            pathBuilder.close()
            return pathBuilder.nodes
        }
        /**
         * Adds the same four segments as appendPathSegments, then closes the path.
         */
        fun closePathSegments(pathBuilder: androidx.compose.ui.graphics.vector.PathBuilder, y: Float, x: Float, y1: Float, dy: Float) {
            val verticalLineToY = y
            val horizontalLineToRelativeX = x
            val verticalLineToRelativeY = y1
            val horizontalLineToX = dy
            pathBuilder.verticalLineTo(verticalLineToY)
            pathBuilder.horizontalLineToRelative(horizontalLineToRelativeX)
            pathBuilder.verticalLineToRelative(verticalLineToRelativeY)
            pathBuilder.horizontalLineTo(horizontalLineToX)
            pathBuilder.close()
        }
        /**
         * Alternates relative horizontal moves with absolute vertical ones: a and y are x offsets,
         * x and dx are absolute y values, and the path is then closed.
         */
        fun closeAlternatingPath(pathBuilder: androidx.compose.ui.graphics.vector.PathBuilder, a: Float, x: Float, y: Float, dx: Float) {
            val horizontalX = a
            val verticalY = x
            val horizontalDx = y
            val verticalDy = dx

            pathBuilder.apply {
                horizontalLineToRelative(
                    horizontalX
                )
                verticalLineTo(verticalY)
                horizontalLineToRelative(
                    horizontalDx
                )
                verticalLineTo(verticalDy)
                close()
            }
        }
    }
}
