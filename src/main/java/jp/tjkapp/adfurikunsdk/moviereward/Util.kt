/*
 * Collects stateless helpers for the ad SDK: ordering ad network entries by regional weight,
 * sizing players and native ads to a screen or to 16:9 and 9:16 shapes, converting between dp and
 * px, checking connectivity, opening URLs in an outside app, and deciding which tracking events
 * are sent at the current event level. All members sit in the companion object, so callers use
 * them without creating an instance. Region-dependent results flow from countryCodeFromRegion,
 * which compareByWeight reads for each comparison during convertSameAdNetworkWeight.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Insets
import android.graphics.Point
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import jp.tjkapp.adfurikunsdk.moviereward.tracker.event.AdfurikunEventTracker

class Util {
    companion object {

        /**
         * Orders entries by descending weight for the current region key, so the heavier entry
         * comes first (weights 5 and 3 give 5 then 3). A missing weight map or region key counts
         * as 0. Equal weights fall back to ascending startImpressionTime, so the entry whose
         * impression started earlier comes first.
         */
        private fun compareByWeight(n1: AdInfoDetail, n2: AdInfoDetail): Int {
            var w1: Int = n1.weight?.get(countryCodeFromRegion) ?: 0
            var w2: Int = n2.weight?.get(countryCodeFromRegion) ?: 0
            return if (w1 < w2) {
                1
            } else if (w1 != w2) {
                -1
            } else if (n1.startImpressionTime < n2.startImpressionTime) {
                -1
            } else if (n1.startImpressionTime > n2.startImpressionTime) 1 else 0
        }

        private fun applyCompatSystemBarPadding(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // The fixed type mask selects which inset kinds are applied as padding on the compat
            // path.
            val insets: androidx.core.graphics.Insets = windowInsets.getInsets(519)
            // Padding is overwritten on all four sides, so any padding set earlier on the view is
            // lost.
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            // Insets are returned unconsumed, so child views still receive them.
            return windowInsets
        }

        private fun applySystemBarPadding(v: View, insets: WindowInsets): WindowInsets {
            // Only system bar insets become padding; cutout and keyboard insets are not added.
            val systemBars: Insets = insets.getInsets(WindowInsets.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        @JvmStatic
        fun openExternalBrowser(url: String): Boolean {
            return openExternalBrowser(Uri.parse(url))
        }

        @JvmStatic
        fun setOnApplyWindowInsetsListener(view: View) {
            // API 30 and later use the platform WindowInsets.Type API; older versions go through
            // the AndroidX compat listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.setOnApplyWindowInsetsListener { v, insets -> applySystemBarPadding(v, insets) }
            } else {
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets -> applyCompatSystemBarPadding(v, insets) }
            }
        }

        @JvmStatic
        fun convertDpToPx(ctx: Context?, dp: Int): Int {
            // Returns 0 when no context or display metrics are available. The product is
            // truncated, not rounded, so 10dp at density 2.75 gives 27px.
            return if (ctx != null && ctx.getResources() != null && ctx.getResources().getDisplayMetrics() != null) {
                (dp.toFloat() * ctx.getResources().getDisplayMetrics().density).toInt()
            } else 0
        }

        fun convertJSONBooleanToInt(json: Any, falseValue: Int, trueValue: Int, defaultValue: Int): Int {
            try {
                // An Int is returned as is, even when it equals neither falseValue nor trueValue.
                // A numeric String maps to trueValue only on an exact match, so "5" with trueValue
                // 1 gives falseValue. A non-numeric String throws inside toInt and falls through
                // to defaultValue.
                return when (json) {
                    is Int -> json
                    is String -> if (json.toInt() == trueValue) trueValue else falseValue
                    is Boolean -> if (json) trueValue else falseValue
                    else -> defaultValue
                }
            } catch (e: Exception) {
            }
            return defaultValue
        }

        @JvmStatic
        fun openExternalBrowser(url: Uri?): Boolean {
            if (url != null) {
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                // The intent is started from the application context rather than an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(url)
                try {
                    val context: Context? = AdfurikunSdk.getAppContext()
                    if (context != null) {
                        context.startActivity(intent)
                    }
                    return true
                } catch (e: ActivityNotFoundException) {
                    // When no installed app can handle the URI, the error is logged and the method
                    // returns false.
                    LogUtil.e("adfurikun", e.message.toString())
                }
            }
            return false
        }

        @JvmStatic
        fun getBundle(context: Context): Bundle? {
            return try {
                // Reads the application's manifest meta-data. Any failure, including an unknown
                // package name, yields null, and metaData can itself be null when the manifest
                // declares none.
                val info: ApplicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                info.metaData
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun cutMaxStringFromBytesSize(target: String, charset: Charset, maxBytesLength: Int): String {
            val targetBytesArray: ByteArray = target.toByteArray(charset)
            if (targetBytesArray.size <= maxBytesLength) return target

            // Decoding a byte prefix can split a multi-byte character and leave a replacement
            // character at the end. For example, in UTF-8 "あい" takes 6 bytes, and a limit of 4
            // decodes as "あ" followed by a replacement character.
            var tempStr: String = String(targetBytesArray, 0, maxBytesLength, charset)
            var minLength: Int = Math.min(target.length, tempStr.length)

            var pos: Int = minLength - 1
            // Walks back from the last shared index until the decoded character matches the
            // original. In the example above, index 1 differs and index 0 matches, so the result
            // is "あ".
            while (pos >= 0) {
                if (tempStr.get(pos) == target.get(pos)) {
                    break
                }
                pos--
            }
            // Returns an empty string when no position matches, for example when even the first
            // character does not fit in maxBytesLength.
            if (pos < 0) return ""

            tempStr = tempStr.substring(0, pos + 1)
            return tempStr
        }

        fun convertMoviePlayerSizeByScreen(displayWidth: Int, displayHeight: Int, moviePlayerWidth: Int, moviePlayerHeight: Int): Point {
            val point: Point = Point()
            val displayWidthF: Float = displayWidth.toFloat()
            val displayHeightF: Float = displayHeight.toFloat()
            val moviePlayerWidthF: Float = moviePlayerWidth.toFloat()
            val moviePlayerHeightF: Float = moviePlayerHeight.toFloat()
            val widthRatio: Float = displayWidthF / moviePlayerWidthF
            val heightRatio: Float = displayHeightF / moviePlayerHeightF
            // Scales by the smaller ratio when the screen is wider than the player. For example, a
            // 1920x1080 screen and a 640x480 player give ratios 3 and 2.25, so the player becomes
            // 1440x1080. In every other case the player is scaled to the full display width.
            if (displayWidthF / displayHeightF > moviePlayerWidthF / moviePlayerHeightF && widthRatio > heightRatio) {
                point.set((moviePlayerWidthF * heightRatio).toInt(), (moviePlayerHeightF * heightRatio).toInt())
                return point
            }
            point.set((moviePlayerWidthF * widthRatio).toInt(), (moviePlayerHeightF * widthRatio).toInt())
            return point
        }

        @JvmStatic
        fun convertNativeAdSize16_9(width: Int, height: Int): IntArray {
            var ret_width: Int = width
            var ret_height: Int = height
            val w: Float = width.toFloat()
            val h: Float = height.toFloat()
            // 16:9についての比率
            val target_ratio: Float = 1.7777778f

            val ratio: Float = w / h
            // A wider-than-16:9 box keeps its height and narrows its width to h×16/9, so 1920x800
            // becomes 1422x800. Otherwise the width is kept and the height becomes w×9/16, so
            // 1080x1920 becomes 1080x607.
            if (ratio > target_ratio) {
                ret_width = ((w / ratio) * target_ratio).toInt()
            } else {
                ret_height = ((h / target_ratio) * ratio).toInt()
            }
            return intArrayOf(ret_width, ret_height)
        }

        @JvmStatic
        fun convertNativeAdSize9_16(width: Int, height: Int): IntArray {
            var ret_width: Int = width
            var ret_height: Int = height
            val w: Float = width.toFloat()
            val h: Float = height.toFloat()

            val ratio: Float = w / h
            // 0.5625 is 9/16. A box wider than 9:16 keeps its height and gets width h×0.5625, so
            // 1080x1080 becomes 607x1080. Otherwise it keeps its width and gets height w/0.5625.
            if (ratio > 0.5625f) {
                ret_width = (h * 0.5625f).toInt()
            } else {
                ret_height = (w / 0.5625f).toInt()
            }
            return intArrayOf(ret_width, ret_height)
        }

        @JvmStatic
        fun convertPxToDp(context: Context, px: Int): Int {
            val density: Float = context.getResources().getDisplayMetrics().density
            // Adding 0.5 before truncation rounds to the nearest dp: 101px at density 3 gives
            // 33.67 + 0.5, which becomes 34.
            return (px.toFloat() / density + 0.5).toInt()
        }

        @JvmStatic
        fun convertSameAdNetworkWeight(targetList: List<AdInfoDetail>): ArrayList<AdInfoDetail> {
            val result: ArrayList<AdInfoDetail> = ArrayList<AdInfoDetail>()
            try {
                if (targetList.size > 0) {
                    // sortedWith is stable and returns a new list, so targetList is left unchanged
                    // and entries that compare equal keep their input order. An empty input or an
                    // exception during sorting yields an empty list.
                    result.addAll(targetList.sortedWith(Comparator { detail1, detail2 -> compareByWeight(detail1, detail2) }))
                }
            } catch (e: Exception) {
                // 例外発生
            }
            return result
        }

        @JvmStatic
        fun createViewHolder(context: Context?, holderWidthDp: Int, holderHeightDp: Int): AdfurikunViewHolder {
            var newHolderWidthDp: Int = holderWidthDp
            var newHolderHeightDp: Int = holderHeightDp
            // Non-positive sizes are replaced by defaults in a 160:90 ratio, which is 16:9.
            // Without a context, the defaults are fixed at 480x270.
            if (context != null) {
                newHolderWidthDp = if (newHolderWidthDp > 0) newHolderWidthDp else GlossomAdsUtils.convertDpToPixel(context, 160.0f).toInt()
                newHolderHeightDp = if (newHolderHeightDp > 0) newHolderHeightDp else GlossomAdsUtils.convertDpToPixel(context, 90.0f).toInt()
            } else {
                newHolderWidthDp = 480
                newHolderHeightDp = 270
            }
            return AdfurikunViewHolder(newHolderWidthDp, newHolderHeightDp)
        }

        @JvmStatic
        fun getConnectionState(cm: ConnectivityManager?): Int {
            if (cm != null) {
                val network: Network? = cm.activeNetwork
                val nc: NetworkCapabilities? = cm.getNetworkCapabilities(network)
                if (nc != null) {
                    // Returns 0 only when the active network has a cellular transport. It returns
                    // 1 for every other case, including a null manager, no active network or no
                    // capabilities.
                    return if (!nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) 1 else 0
                }
            }
            return 1
        }

        @JvmStatic
        fun getNativeAdRatioFromRelative(width: Int, height: Int): Float {
            var ret: Float = 1.0f
            if (width > 0 && height > 0) {
                // Gives the box ratio relative to 16:9, so 1280x720 gives 1.0 and 720x720 gives
                // 0.5625. A non-positive width or height gives 1.0.
                ret = (width.toFloat() / height.toFloat()) / 1.7777778f
            }
            return ret
        }

        @JvmStatic
        fun getUNIXTime(): Int {
            // Seconds since the epoch, truncated to Int.
            return (System.currentTimeMillis() / 1000).toInt()
        }

        @JvmStatic
        fun isConnected(cm: ConnectivityManager?): Boolean {
            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val nw: Network? = cm.activeNetwork
                    val nc: NetworkCapabilities? = cm.getNetworkCapabilities(nw)
                    // On API 29 and later, any Wi-Fi, cellular, VPN or Ethernet transport counts
                    // as connected. Other transports, such as Bluetooth, do not count.
                    if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                        return true
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    if (activeNetwork != null) {
                        // Older versions rely on the deprecated NetworkInfo connection flag.
                        return activeNetwork.isConnected()
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isValidText(text: String, pattern: String): Boolean {
            // matches() requires the whole text to match, not just a substring. The pattern is
            // compiled on every call, and an invalid pattern throws PatternSyntaxException to the
            // caller.
            return Pattern.compile(pattern).matcher(text).matches()
        }

        @JvmStatic
        fun isValidExternalBrowserScheme(url: String?): Boolean {
            return (url != null && url.startsWith("http://")
                    || url != null && url.startsWith("https://")
                    || url != null && url.startsWith("market://"))
        }

        @JvmStatic
        fun isExistLibrary(className: String?): Boolean {
            // A null or empty class name returns true without a lookup. Otherwise the result
            // reports whether the class can be loaded.
            if (className != null && className.length > 0) {
                return try {
                    Class.forName(className)
                    true
                } catch (e: ClassNotFoundException) {
                    false
                }
            }
            return true
        }

        @JvmStatic
        fun getFrequencyDate(): Int {
            return try {
                // Formats today's date as eight digits, year then month then day, which fits in an
                // Int. Any formatting or parsing failure yields 0.
                val format: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val format_date: String = format.format(Date())
                format_date.toInt()
            } catch (e: Exception) {
                0
            }
        }

        @JvmStatic
        val currentCountryCode: String
            get() {
                val language: String = Locale.getDefault().language
                // Returns "ja" only when the device language is Japanese; every other language
                // maps to "en".
                return if ("ja" != language) {
                    "en"
                } else {
                    "ja"
                }
            }

        @JvmStatic
        val countryCodeFromRegion: String
            get() {
                // An explicit region option overrides the device language; otherwise the result
                // falls back to currentCountryCode.
                return when (AdfurikunMovieOptions.getRegion()) {
                    AdfurikunSdk.Region.JAPAN -> "ja"
                    AdfurikunSdk.Region.FOREIGN -> "en"
                    else -> currentCountryCode
                }
            }

        fun screenWidthSize(mainActivity: Activity?): Int {
            // Returns 0 for a null activity, because getDisplaySize then returns an empty Point.
            return getDisplaySize(mainActivity).x
        }

        fun getDisplaySize(activity: Context?): Point {
            val displaySize: Point = Point()
            if (activity != null) {
                val windowManager: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val windowMetrics: WindowMetrics = windowManager.getCurrentWindowMetrics()
                    // On API 30 and later, navigation bar and display cutout insets are subtracted
                    // from the window bounds, whether or not they are visible. Older versions
                    // report the default display's size through the deprecated call.
                    val insets: Insets = windowMetrics.windowInsets
                            .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                    val insetsWidth: Int = insets.right + insets.left
                    val insetsHeight: Int = insets.top + insets.bottom

                    val bounds: Rect = windowMetrics.bounds
                    displaySize.set(bounds.width() - insetsWidth, bounds.height() - insetsHeight)
                } else {
                    @Suppress("DEPRECATION")
                    val display: Display = windowManager.getDefaultDisplay()
                    display.getSize(displaySize)
                }
            }
            return displaySize
        }

        /**
         * The default eventLevel is read at each call, so a change in the tracker's level applies
         * to later calls. Level 3 suppresses ten event types and level 2 suppresses five. Any
         * other level sends every type.
         */
        fun isSendEventLevel(type: String, eventLevel: Int = AdfurikunEventTracker.getCurrentEventLevel()): Boolean {
            when (eventLevel) {
                3 -> return when (type) {
                    "is_prepared_false",
                    "adnetwork_sdk",
                    "event_send_error",
                    "application_state",
                    "played_point",
                    "force_resume",
                    "image_reward_ui",
                    "image_reward_download",
                    "resend_event",
                    "callback_error" -> false
                    else -> true
                }
                2 -> return when (type) {
                    "is_prepared_false",
                    "adnetwork_sdk",
                    "event_send_error",
                    "resend_event",
                    "callback_error" -> false
                    else -> true
                }
            }

            // 上記以外のevent_levelの時は通常通りに送る
            return true
        }
    }
}
