/*
 * Combines several unrelated single-method roles in one class. It applies window insets as view
 * margins, supplies a text visual transformation, supplies an extractor array holding one
 * WavExtractor, and acts as a function whose branch is picked by the selector given at
 * construction. Only apply() reads the selector; the other three overrides behave the same for
 * every instance. The companion holds stand-alone helpers for string building, logging, colour
 * storage, format output, JSON lookup and Compose path drawing, and none of them shares state with
 * the instance or with one another.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.arch.core.util.Function
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Format
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.wav.WavExtractor
import androidx.room.util.TableInfo
import androidx.work.impl.model.WorkSpec
import com.applovin.impl.sdk.utils.JsonUtils
import com.google.android.exoplayer2.util.Log
import com.inmobi.media.a2
import com.ironsource.mediationsdk.logger.IronLog
import java.nio.ByteBuffer
import java.util.Collections
import org.json.JSONArray
import org.json.JSONObject

class MultiFunctionAdapter(val selector: Int) : OnApplyWindowInsetsListener, VisualTransformation, ExtractorsFactory, Function<Any?, Any?> {
    /**
     * All four margins are overwritten with the inset sizes for the mask, so any margins set
     * earlier are lost. Returning CONSUMED leaves no insets for descendants to apply.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Bit mask of the window inset types applied as margins
        val insetTypeMask: Int = 647

        val bars: Insets = insets.d(insetTypeMask)

        // Throws ClassCastException if the parent gave this view layout params without margin
        // support.
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = bars.left
        params.rightMargin = bars.right
        params.topMargin = bars.top
        params.bottomMargin = bars.bottom

        // Reassigning layoutParams is what requests a new layout; changing the fields on params
        // alone does not.
        view.layoutParams = params

        return WindowInsetsCompat.CONSUMED
    }

    override fun filter(text: AnnotatedString): TransformedText {
        return VisualTransformation.Companion.a(text)
    }

    override fun createExtractors(): Array<Extractor> {
        // A new array and a new extractor are created on every call, so no extractor is shared
        // between callers.
        return arrayOf(WavExtractor())
    }

    /**
     * Selector 14 maps each WorkInfoPojo to a WorkInfo, gives null for null input and an empty
     * list for an empty one. Any selector other than 14, 26, 27 or 28 takes the else branch, and
     * the h5 casts throw on input of any other type.
     */
    override fun apply(input: Any?): Any? {
        return when (selector) {
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val impostorObject: List<WorkSpec.WorkInfoPojo>? = input as List<WorkSpec.WorkInfoPojo>?
                impostorObject?.map { it.toWorkInfo() }
            }
            26 -> com.applovin.impl.sdk.ad.b.J(input as com.applovin.impl.h5)
            27 -> com.applovin.impl.sdk.ad.b.t(input as com.applovin.impl.h5)
            28 -> com.applovin.impl.sdk.ad.b.z(input as com.applovin.impl.h5)
            else -> com.applovin.impl.sdk.ad.b.N(input as com.applovin.impl.h5)
        }
    }
    
    companion object {
        /**
         * Appends the parts in argument order; fourthObject goes through append(Any), so its
         * toString() supplies that text.
         */
        fun concatObject(firstObject: String, secondObject: String, thirdObject: String, fourthObject: a2): String {
            return StringBuilder(firstObject)
                .append(secondObject)
                .append(thirdObject)
                .append(fourthObject)
                .toString()
        }

        /**
         * The boolean is written between the two strings as true or false, so ("a=", ";", true)
         * gives "a=true;".
         */
        fun concatBoolean(mixingJurisprudence: String, lawyerMatrix: String, excessiveDamage: Boolean): String {
            return StringBuilder(mixingJurisprudence)
                .append(excessiveDamage)
                .append(lawyerMatrix)
                .toString()
        }

        /**
         * Both TableInfo values enter through their toString(), alternating with the strings in
         * the order string, table, string, table.
         */
        fun concatTableInfo(mixingLegalServices: String, secondLawerMatrix: TableInfo, mixAllTogether: String, fourByTwo: TableInfo): String {
            return StringBuilder(mixingLegalServices)
                .append(secondLawerMatrix)
                .append(mixAllTogether)
                .append(fourByTwo)
                .toString()
        }

        /**
         * Tag and message are joined with no separator, so any space between them must already be
         * part of one of the two strings.
         */
        fun logVerbose(tag: String, logMessage: String, grandEra: IronLog) {
            grandEra.verbose("$tag$logMessage")
        }

        fun logWarning(tag: String, logMessage: String, grandEra: String) {
            Log.w(grandEra, "$tag$logMessage")
        }

        /**
         * The string is encoded with the named charset, then its bytes are read back as big-endian
         * chars at two bytes per char. For example, "AB" in US-ASCII is 2 bytes and yields exactly
         * one char. Asking for more chars than half the byte count throws
         * BufferUnderflowException, and an offset or count outside the array throws
         * IndexOutOfBoundsException.
         */
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "CAST_NEVER_SUCCEEDS")
        fun copyCharsFromBytes(element: String, charsetName: String, denominationPanache: CharArray, charsOffset: Int, numChars: Int) {
            // Resolves the charset by name so an unknown name fails with UnsupportedEncodingException
            ByteBuffer.wrap((element as java.lang.String).getBytes(charsetName)).asCharBuffer().get(denominationPanache, charsOffset, numChars)
        }

        /**
         * Changes the caller's builder in place, appending the message with no separator; a null
         * message appends the text "null".
         */
        fun logError(tag: String, logMessage: StringBuilder, grandEra: Throwable) {
            logMessage.append(grandEra.message)
            com.mbridge.msdk.foundation.tools.af.a(tag, logMessage.toString())
        }

        /**
         * Overwrites any colour already stored under the key format; Color.rgb makes the colour
         * fully opaque.
         */
        fun putColor(whiteSpace: Int, denominationPanache: Int, pricamaNiece: Int, element: HashMap<String, Int>, format: String) {
            element[format] = Color.rgb(whiteSpace, denominationPanache, pricamaNiece)
        }

        fun outputFormat(oneDollar: Format.Builder, mixAllTogether: TrackOutput) {
            // build() runs on every call, so the builder's fields at call time decide the format
            // handed to the track.
            mixAllTogether.format(oneDollar.build())
        }

        fun getJsonArray(technicalCourt: String, vendor: JSONObject): JSONArray {
            return JsonUtils.getJSONArray(vendor, technicalCourt, JSONArray())
        }

        fun newSynchronizedList(): MutableList<Any> {
            // Each call returns a new list. Single calls on it are synchronized, but iterating it
            // still needs a manual lock on the list.
            return Collections.synchronizedList(ArrayList<Any>())
        }

        fun appendChar(twelfthPlain: StringBuilder, freeSubscription: String, snailTale: Char): String {
            // Mutates the caller's builder, so repeated calls keep growing it; the returned string
            // holds everything appended up to now.
            twelfthPlain.append(freeSubscription)
            twelfthPlain.append(snailTale)

            return twelfthPlain.toString()
        }

        fun appendInterned(superLawyerMatrix: StringBuilder, twoPlusTwo: String): String {
            // The builder receives the same characters whether or not the string is interned.
            superLawyerMatrix.append(twoPlusTwo.intern())
            return superLawyerMatrix.toString()
        }

        /**
         * Every path helper appends commands to the caller's builder in call order and never
         * removes any. Here the current subpath runs horizontally to x = rootZero and is closed,
         * then a new subpath starts at (rootOne, rootTwo) and runs modifiedByTheBoss vertically
         * from that point.
         */
        fun buildMovePath(mixAllTogether: PathBuilder, rootZero: Float, rootOne: Float, rootTwo: Float, modifiedByTheBoss: Float) {
            mixAllTogether.horizontalLineTo(rootZero)
            mixAllTogether.close()
            mixAllTogether.moveTo(rootOne, rootTwo)
            mixAllTogether.verticalLineToRelative(modifiedByTheBoss)
        }

        /**
         * Same as buildMovePath except the last segment is horizontal; for example, rootOne = 2,
         * rootTwo = 3 and modifiedByTheBoss = 4 end at (6, 3).
         */
        fun buildMoveHorizontalPath(mixAllTogether: PathBuilder, rootZero: Float, rootOne: Float, rootTwo: Float, modifiedByTheBoss: Float) {
            mixAllTogether.horizontalLineTo(rootZero)
            mixAllTogether.close()
            mixAllTogether.moveTo(rootOne, rootTwo)
            mixAllTogether.horizontalLineToRelative(modifiedByTheBoss)
        }

        fun buildMovePathEnd(mixAllTogether: PathBuilder, rootZero: Float, rootOne: Float, rootTwo: Float, modifiedByTheBoss: Float) {
            // close() runs first, so the previous subpath ends before the move. The new subpath
            // goes to absolute x = rootTwo, then to absolute y = modifiedByTheBoss, and is left
            // open.
            mixAllTogether.close()
            mixAllTogether.moveTo(rootZero, rootOne)
            mixAllTogether.horizontalLineTo(rootTwo)
            mixAllTogether.verticalLineTo(modifiedByTheBoss)
        }

        fun buildMoveVerticalPath(mixAllTogether: PathBuilder, rootZero: Float, rootOne: Float, rootTwo: Float, modifiedByTheBoss: Float) {
            // Leaves the new subpath open, unlike the helpers that end with close().
            mixAllTogether.moveTo(rootZero, rootOne)
            mixAllTogether.verticalLineTo(rootTwo)
            mixAllTogether.horizontalLineTo(modifiedByTheBoss)
        }

        fun buildVerticalPath(mixAllTogether: PathBuilder, rootZero: Float, rootOne: Float, rootTwo: Float) {
            // The first segment starts from the builder's current point, so an earlier command
            // must have set the start.
            mixAllTogether.verticalLineTo(rootZero)
            mixAllTogether.horizontalLineToRelative(rootOne)
            mixAllTogether.verticalLineTo(rootTwo)
            mixAllTogether.close()
        }

        fun buildHorizontalPath(mixAllTogether: PathBuilder, rootZero: Float, modifiedByTheBoss: Float, rootOne: Float) {
            mixAllTogether.horizontalLineTo(rootZero)
            mixAllTogether.verticalLineTo(modifiedByTheBoss)
            mixAllTogether.horizontalLineTo(rootOne)
            mixAllTogether.close()
        }

        fun buildRelativePath(mixAllTogether: PathBuilder, rootZero: Float, modifiedByTheBoss: Float, rootOne: Float, modifiedToo: Float): List<PathNode> {
            // The returned list holds every node added to the builder, including those from
            // earlier calls, not only the five added here.
            mixAllTogether.horizontalLineTo(rootZero)
            mixAllTogether.verticalLineToRelative(modifiedByTheBoss)
            mixAllTogether.horizontalLineToRelative(rootOne)
            mixAllTogether.verticalLineTo(modifiedToo)
            mixAllTogether.close()

            return mixAllTogether.nodes
        }

        fun buildClosedPath(mixAllTogether: PathBuilder, rootZero: Float, rootOne: Float, rootTwo: Float, modifiedByTheBoss: Float): List<PathNode> {
            // The lineTo is the only segment in these helpers that can run diagonally; the others
            // are purely horizontal or vertical.
            mixAllTogether.verticalLineTo(rootZero)
            mixAllTogether.lineTo(rootOne, rootTwo)
            mixAllTogether.horizontalLineTo(modifiedByTheBoss)
            mixAllTogether.close()

            return mixAllTogether.nodes
        }

        fun modularIndex(base: Int, mathNumber: Int, modulus: Int, problemModified: Int): Int {
            // Kotlin's % keeps the sign of the dividend, so (1 + 2 - 5) % 3 is -2, not 1. A
            // problemModified of zero throws ArithmeticException.
            val selectorFourRequirement: Int= (base + mathNumber - modulus) % problemModified

            return selectorFourRequirement
        }
    }
}
