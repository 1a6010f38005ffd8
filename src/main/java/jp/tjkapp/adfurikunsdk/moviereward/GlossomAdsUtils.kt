package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.util.Base64
import android.util.TypedValue
import java.io.Closeable
import java.io.PrintWriter
import java.io.StringWriter
import org.json.JSONObject

/** Small helpers shared by the SDK's loaders and trackers. */
object GlossomAdsUtils {
    /** Whether the device has a usable network; no context means not connected. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return Util.isConnected(cm)
    }

    /**
     * The SDK hides some of its URLs and texts behind an encoding of its own; that decoding is not
     * written here (those strings stay hidden). Text that is not hidden, such as an ad's beacon URL or
     * a collector URL from the settings, passes unchanged; null gives "".
     */
    @JvmStatic
    fun decode(text: String?): String = text ?: ""

    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic
    fun printStackTrace(t: Throwable): String {
        val writer = StringWriter()
        t.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }

    /** The map as a JSON object's text. */
    @JvmStatic
    fun getJsonString(params: Map<String, String>): String = JSONObject(params).toString()

    @JvmStatic
    fun convertDpToPixel(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** The players call it with whole dp. */
    @JvmStatic
    fun convertDpToPixel(context: Context, dp: Int): Float = convertDpToPixel(context, dp.toFloat())

    /** The image that a Base64 text holds (the players' icons are PNGs written in the code), or null. */
    @JvmStatic
    fun decodeBase64(base64: String): Bitmap? = try {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: RuntimeException) { // bad Base64; or image data that does not decode (null on a device, a throw on the host)
        null
    }
}
