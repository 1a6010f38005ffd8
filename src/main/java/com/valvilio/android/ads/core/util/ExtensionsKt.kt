/*
 * Gathers extension helpers: typed reads and writes on Android Bundles, shortcuts that run a block
 * on the main looper or hand it to Scheduler, URL query building with UTF-8 encoding, float
 * division split into whole and fractional parts, stream and byte conversions, date formatting,
 * exception text formatting, status and navigation bar heights, and the active network's
 * transport. The file keeps no state of its own; the screen-size helpers read Env.data. The two
 * query builders chain, with the url-aware one adding "?" or "&" before the plain one's output.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.logging.Logger
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.math.BigDecimal
import java.net.URLEncoder
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject

/**
 * True only for a non-empty ArrayList whose first element is T; later elements are not checked, so
 * a mixed list passes when its head matches.
 */
internal inline fun <reified T> Any.isValidArrayList() =
    this is ArrayList<*> && isNotEmpty() && get(0) is T

/**
 * Only index 0 is tested against T, and an empty array gives false.
 */
internal inline fun <reified T> Any.isValidArray() =
    this is Array<*> && isNotEmpty() && this[0] is T

/**
 * Notice : Type with <T> can be factor with inside [Bundle.get]
 */
internal inline fun <reified T> Bundle.safeGet(key: String): T? {
    // A key that is present but null, or that holds another type, yields null instead of throwing
    // a ClassCastException. For a generic T only the raw class can be tested.
    return if (containsKey(key) && get(key) != null && get(key) is T) {
        get(key) as T
    } else {
        null
    }
}

/**
 * Branches are tried in order and the first match picks the typed put, so a String goes to
 * putCharSequence and a Bundle goes to putBundle before the Parcelable branch. A value matching no
 * branch throws IllegalArgumentException. The same Bundle is returned so calls chain.
 */
internal fun Bundle.putAny(key: String, value: Any): Bundle {
    when {
        value is Byte ->
            putByte(key, value)

        value is Char ->
            putChar(key, value)

        value is Short ->
            putShort(key, value)

        value is CharSequence ->
            putCharSequence(key, value)

        value is Size ->
            putSize(key, value)

        value is SizeF ->
            putSizeF(key, value)

        // Only the head element is checked, so an empty ArrayList skips this branch and, being
        // Serializable, ends up in putSerializable.
        value is ArrayList<*> && value.isNotEmpty() && value[0] is Parcelable ->
            putParcelableArrayList(key, value as ArrayList<out Parcelable>)

        // bundle / primitive type / array type
        value is JSONObject -> putString(key, value.toString())
        value is ByteArray -> putByteArray(key, value)
        value is ShortArray -> putShortArray(key, value)
        value is CharArray -> putCharArray(key, value)
        value is FloatArray -> putFloatArray(key, value)

        // An empty array has no first element, so firstOrNull gives null and the value falls
        // through to the later branches.
        value is Array<*> && value.firstOrNull() is CharSequence ->
            putCharSequenceArray(
                key,
                value as Array<CharSequence>
            )

        value is Bundle -> putBundle(key, value)
        value is Binder -> putBinder(key, value)
        value is Parcelable -> putParcelable(key, value)
        // A type that is both Parcelable and Serializable is stored as Parcelable because that
        // branch comes first.
        value is Serializable -> putSerializable(key, value)

        else -> throw IllegalArgumentException("Unsupported type ${value::class.java}")
    }

    return this
}

internal fun Bundle.putJSONObject(key: String, value: JSONObject) =
    putString(key, value.toString())

/**
 * Returns null when the key is missing or holds no String; malformed text throws JSONException.
 */
@Throws(JSONException::class)
internal fun Bundle.getJSONObject(key: String): JSONObject? {
    getString(key)?.let {
        return JSONObject(it)
    }
    return null
}

fun runOnSubThread(r: () -> Unit) {
    // Hands the block to Scheduler.execute and returns without waiting for it.
    Scheduler.execute(r)
}

@Suppress("DEPRECATION")
internal fun String.isSameExtension(ext: String): Boolean {
    if (ext.isEmpty() || this.isEmpty()) {
        return false
    }
    return ext.lowercase() == this.getExtension().lowercase()
}

fun runOnUIThread(run: () -> Unit) {
    // On the main thread the block runs synchronously; otherwise it is posted and runs later, so
    // callers off the main thread cannot rely on its effects on return.
    if (isUIThread()) {
        run.invoke()
    } else {
        val handler = Handler(Looper.getMainLooper())
        handler.post(run)
    }
}

fun isUIThread() = Looper.getMainLooper().thread == Thread.currentThread()

internal fun Int.getOptimizedWidth(): Int {
    // Caps a width at Env.data.displayWidth: 1200 against 1080 gives 1080, while 720 stays 720.
    return if (Env.data.displayWidth < this) Env.data.displayWidth.toInt() else this
}

internal fun Size.calcPixelWidth(): Int {
    // Multiplies by Env.data.density and truncates toward zero: width 320 at density 2.75 gives
    // 880.
    return (width * Env.data.density).toInt()
}

fun String.getExtension(): String =
    lastIndexOf(".").let {
        if (it >= 0) {
            substring(it + 1)
        } else {
            ""
        }
    }

@Suppress("NO_ELSE_IN_WHEN")
fun Map<String, String>.toUrlQueryParams(): String {
    val paramBuilder = StringBuilder()

    when {
        isNotEmpty() -> {

            var i = 0
            val it = entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val key = entry.key.urlEncode()
                val value = entry.value.urlEncode()

                // i counts pairs already written, so "&" goes only between pairs.
                if (i > 0) {
                    paramBuilder.append("&")
                }
                paramBuilder.append(key)
                paramBuilder.append("=")
                paramBuilder.append(value)

                i++
            }
        }
        else -> {
            paramBuilder.append("")
        }
    }
    return paramBuilder.toString()
}

/**
 * Builds only the suffix to append to url: with url "/ad?id=3" and {"k" to "v"} it gives "&k=v",
 * and with no "?" in url it gives "?k=v". An empty map gives "".
 */
internal fun Map<String, String>.toUrlQueryParams(url: String): String {
    val paramBuilder = StringBuilder()
    val queryIndex = url.indexOf("?")
    when {
        isNotEmpty() -> {
            if (queryIndex == -1) {
                paramBuilder.append("?")
            } else {
                paramBuilder.append("&")
            }
            paramBuilder.append(this.toUrlQueryParams())
        }
    }
    return paramBuilder.toString()
}

internal val View.statusBar: View?
    get() = rootView.findViewById(android.R.id.statusBarBackground)

internal val Context.statusBarHeight: Int
    get() {
        // A resource id of 0 means the platform dimension was not found, so the height falls back
        // to 0. This is the configured value; View.statusBarHeight measures the laid-out view
        // instead.
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

internal val View.statusBarHeight: Int
    get() {
        // Height of the status bar view found in the root hierarchy; it is 0 when that view is
        // absent or not yet laid out.
        return statusBar?.height ?: 0
    }

internal fun Float.ceil(): Float {
    // Rounds toward positive infinity: 2.1F gives 3.0F, and -2.1F gives -2.0F.
    return ceil(this.toDouble()).toFloat()
}

internal fun Float.ceilToDouble(): Double {
    return ceil(this.toDouble())
}

internal fun Float.ceilToInt(): Int {
    return ceil().toInt()
}

/**
 * Rebuilds the quotient from its whole and fraction strings. A truncateIndex of 0, or a fraction
 * no longer than it, keeps the full fraction. A shorter positive index cuts the fraction. An exact
 * division returns the whole part alone. Example: 10F.divide(3F, 2) splits into "3" and
 * "0.3333333", cuts to "0.33" and returns 3.33F.
 */
internal fun Float.divide(divide: Float, truncateIndex: Int): Float {
    val divided = divideAndSeparateStr(divide)

    return if ((truncateIndex == 0 ||
        divided.second.length <= truncateIndex) &&
        divided.second != "0"
    ) {
        divided.first.toFloat() + divided.second.toFloat()
    } else if (truncateIndex > 0 &&
        truncateIndex < divided.second.length &&
        divided.second != "0"
    ) {
        // The fraction string starts with the two characters "0." or "-.", so 2 + truncateIndex
        // keeps truncateIndex digits after the point.
        val cutZeroStr = divided.second.substring(0, minOf(2 + truncateIndex, divided.second.length))
        (divided.first.toFloat() + cutZeroStr.toFloat())
    } else {
        // Reached for an exact division, where first already holds the full quotient such as
        // "3.0", and for a negative truncateIndex.
        divided.first.toFloat()
    }
}

@JvmOverloads
internal fun Float.divideAndSeparate(divide: Float, truncateIndex: Int = 0): Pair<Float, Float> {
    val divided = divideAndSeparateStr(divide)
    var second = divided.second

    if (truncateIndex > 0 &&
        truncateIndex < second.length &&
        second != "0"
    ) {
        second = second.substring(0, minOf(2 + truncateIndex, second.length))
    }
    return Pair(divided.first.toFloat(), second.toFloat())
}

/**
 * Splits the quotient's plain text at the decimal point and prefixes the fraction with "0", or "-"
 * for a negative quotient, so it parses back as a float with the quotient's sign. For example,
 * 7F / 2F gives ("3", "0.5"). An exact division gives the full
 * quotient text and "0", so 6F / 2F gives ("3.0", "0").
 */
private fun Float.divideAndSeparateStr(divide: Float): Pair<String, String> {
    val quotient = this / divide

    return when {
        // The remainder test uses the operands, so an exact division keeps the Float's own text,
        // which may be "3.0" or scientific such as "1.0E10".
        this % divide == 0F -> {
            Pair(quotient.toString(), "0")
        }
        else -> {
            // BigDecimal cannot parse NaN or Infinity, so those quotients, for example from
            // division by zero, keep their text and reach the no-point branch.
            val quotientStr = if (quotient.isFinite()) {
                // toPlainString drops the exponent Float.toString uses, so a quotient printed as
                // "1.25E-4" becomes "0.000125" and can be split at the point.
                BigDecimal(quotient.toString()).toPlainString()
            } else {
                quotient.toString()
            }
            val splitDecimalPoint = quotientStr.indexOf(".")

            return if (splitDecimalPoint >= 0) {
                val wholeNumStr = quotientStr.substring(0, splitDecimalPoint)
                // Keeps the sign on the fraction so first plus second restores the quotient:
                // "-3.5" splits into "-3" and "-.5".
                val decimalPointStr = (if (quotientStr.startsWith("-")) "-" else "0") +
                    quotientStr.substring(splitDecimalPoint)
                return Pair(wholeNumStr, decimalPointStr)
            } else {
                Pair(quotient.toString(), "0")
            }
        }
    }
}

internal fun Int.toMeasuredPixel() = View.MeasureSpec.getSize(this)
internal fun Int.toMeasuredFloat() = this.toMeasuredPixel().toFloat()

@Throws(IOException::class)
internal fun InputStream.convertString(): String {
    val string = StringBuilder()

    val bufferedReader: BufferedReader = try {
        BufferedReader(InputStreamReader(BufferedInputStream(this), "UTF-8"))
    } catch (e: Exception) {
        return ""
    }

    try {
        bufferedReader.useLines { line ->
            line.forEach { string.append(it) }
        }
    } catch (ex: Exception) {
        return ""
    } finally {
        bufferedReader.close()
    }
    return string.toString()
}

/*----------------------------------------------------------------------------------------------*/

@Throws(ParseException::class)
internal fun toUnixTime(date: String): Long {
    // Parses in SimpleDateFormat's default time zone, so the same text gives different epoch
    // millis in different zones; non-matching text throws ParseException.
    val formatter = SimpleDateFormat()
    formatter.applyPattern("yyyy-MM-dd H:mm:ss.SSS")
    return formatter.parse(date).time
}

internal fun getCurrentUnixTime(): Long = System.currentTimeMillis()

@Throws(ParseException::class)
internal fun toDate(unixTime: Long): Date? {
    // Formats and reparses with the same pattern, which keeps milliseconds, so the round trip does
    // not drop sub-second precision.
    val stamp = Timestamp(unixTime)
    val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    val str = formatter.format(stamp)
    return formatter.parse(str)
}

internal fun toDateString(unixTime: Long): String {
    val stamp = Timestamp(unixTime)
    // Formats in the device's default time zone.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    return formatter.format(stamp)
}

/**
 * For class A : B<String, Int>() this returns [String, Int]; a non-generic superclass comes back
 * as a one-element array, and a null superclass, as for interfaces, gives an empty array.
 */
internal fun Class<*>.getTypes(): Array<out Type> {
    val superClass = genericSuperclass
    return when {
        superClass is ParameterizedType -> {
            superClass.actualTypeArguments
        }
        superClass is Class<*> -> {
            arrayOf<Type>(superClass)
        }
        else -> emptyArray<Type>()
    }
}

internal fun Throwable.getDetails(): String {
    // A null or blank message drops the ": " part. The cause is not included; getCauseDetails adds
    // it.
    val message = StringBuilder(javaClass.name).apply {
        if (!this@getDetails.message.isNullOrBlank()) {
            append(": ")
            append(this@getDetails.message)
        }
    }.append(stackTraceToString())

    return message.toString()
}

/**
 * Formats only the direct cause, whose own cause is not added; with no cause it gives "".
 */
internal fun Throwable.getCauseDetails() = cause?.let { "Caused by: ${it.getDetails()}" } ?: ""

/**
 * "\\n" writes a backslash and the letter n rather than a line break, so every frame stays on one
 * line. map is used only for its appends.
 */
internal fun Throwable.stackTraceToString(): String {
    var out = StringBuilder()
    val bundle: Array<out StackTraceElement> = stackTrace
    bundle.map {
        out = out.append(" \\n")
        out = out.append("     ")
        out = out.append("at ")
        out.append(it.toString())
    }
    return out.toString()
}

/**
 * Starts from the top frame, or null for an empty trace. While walking the whole array it is
 * replaced by each frame whose class name differs from excludeClass.
 */
internal fun Throwable.latestStackTraceElement(excludeClass: Class<*>): StackTraceElement? {
    var element = if (stackTrace.isNullOrEmpty()) {
        null
    } else {
        stackTrace[0]
    }
    stackTrace.forEach {
        if (it.className != excludeClass.name) {
            element = it
        }
    }
    return element
}

/**
 * Joins the full details and the cause details with a literal backslash-n separator; with no cause
 * the text ends with that separator.
 */
internal fun Throwable.allStackTraceToString() =
    StringBuilder(getDetails()).append(" \\n ").append(getCauseDetails())
        .toString()

/**
 * Encodes as UTF-8 and wraps the bytes in memory.
 */
internal fun String.toInputStream(): InputStream? = toByteArray(Charsets.UTF_8).toInputStream()
internal fun ByteArray.toInputStream(): InputStream = ByteArrayInputStream(this)
/**
 * Malformed UTF-8 sequences decode to replacement characters instead of throwing.
 */
internal fun ByteArray.convertString() = String(this, Charsets.UTF_8)

/**
 * Height of the navigation bar view found in the root hierarchy; it is 0 when that view is absent.
 */
internal val View.currentNavigationBarHeight: Int
    get() {
        return navigationBar?.height ?: 0
    }

internal val View.navigationBar: View?
    get() = rootView.findViewById(android.R.id.navigationBarBackground)

/**
 * Configured platform dimension, or 0 when not found; currentNavigationBarHeight measures the
 * laid-out view instead.
 */
internal val Context.navigationBarHeight: Int
    get() {
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

/**
 * True when either side is the MATCH_PARENT (-1) or WRAP_CONTENT (-2) layout value rather than a
 * pixel size.
 */
internal val Size.isRelative: Boolean
    get() = width.isRelativeSize || height.isRelativeSize

internal val Int.isRelativeSize: Boolean
    get() = this == ViewGroup.LayoutParams.MATCH_PARENT || this == ViewGroup.LayoutParams.WRAP_CONTENT

internal fun Int.toMeasureSpecMode(): MeasureSpecMode {
    // Reads only the mode bits; any mode other than AT_MOST or EXACTLY maps to UNSPECIFIED.
    return when (View.MeasureSpec.getMode(this)) {
        View.MeasureSpec.AT_MOST -> MeasureSpecMode.AT_MOST
        View.MeasureSpec.EXACTLY -> MeasureSpecMode.EXACTLY
        else -> MeasureSpecMode.UNSPECIFIED
    }
}

/**
 * Blank text is returned unchanged. Otherwise form encoding applies, so a space becomes "+" and
 * "a&b" becomes "a%26b". UTF-8 is always supported by the JVM; on UnsupportedEncodingException the
 * error is logged and the raw text is returned.
 */
internal fun String.urlEncode() =
    if (isBlank()) {
        this
    } else {
        try {
            URLEncoder.encode(this, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Logger.e("URL encode error", e)
            this
        }
    }

internal val Context.carrierName: String
    get() {
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.networkOperatorName
    }

internal val Context.isWifiUsingFromConnectivityManager: Boolean
    get() {
        // A network that has both Ethernet and Wi-Fi transport reports ETHERNET, so this gives
        // false for it.
        val connectedMethod: ConnectionMethod = whichConnectionMethod()
        return connectedMethod == ConnectionMethod.WIFI
    }

@Suppress("DEPRECATION")
internal fun Context.whichConnectionMethod(): ConnectionMethod {
    var connectedMethod: ConnectionMethod

    try {
        val cm =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network? = cm.activeNetwork
        val capabilities: NetworkCapabilities? =
            cm.getNetworkCapabilities(network)
        connectedMethod = when {
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> {
                ConnectionMethod.ETHERNET
            }
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> {
                ConnectionMethod.WIFI
            }
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> {
                ConnectionMethod.CELLULAR_UNKNOWN
            }
            else -> {
                ConnectionMethod.UNKNOWN
            }
        }
    } catch (e: Exception) {

        connectedMethod = ConnectionMethod.CELLULAR_UNKNOWN
    }
    return connectedMethod
}

// region JSON Ext
@Throws(org.json.JSONException::class)
internal fun <T> JSONObject.safePut(key: String, value: T?): JSONObject {
    // A null value leaves the key untouched, so an earlier value stays. JSONObject.put throws
    // JSONException for values such as NaN.
    if (value != null) {
        put(key, value)
    }
    return this
}
// endregion JSON Ext

internal fun View.removeSelfFromParent() = parent?.let {
    // Detaches only from a ViewGroup parent; with no parent nothing happens.
    if (it is ViewGroup) {
        it.removeView(this)
    }
}

internal fun JSONObject.checkExist(): JSONObject? {
    // An empty object becomes null, so callers can treat {} as absent.
    return if (length() > 0) {
        this
    } else {
        null
    }
}
