/*
 * Implements four callback interfaces in one class, and kind decides the branch each callback
 * method takes; a companion holds static helpers for strings, bundles, maps and logging. Settings
 * lookups pick the System, Secure or Global table, apply sends an h5 to one of four static
 * helpers, and the window-insets listener either pads the view or hands off to one of two
 * activities.
 */
package unnamed

import android.content.ContentResolver
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.applovin.impl.h5
import com.applovin.impl.k3
import com.applovin.impl.s3
import com.applovin.impl.u3
import com.applovin.impl.x4
import com.applovin.impl.y2
import com.applovin.impl.sdk.o
import com.inmobi.media.ci
import com.inmobi.media.e2
import com.inmobi.media.l1
import com.ironsource.sdk.utils.Logger
import com.mbridge.msdk.c.g
import com.mbridge.msdk.c.h
import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.foundation.tools.af
import com.valvilio.gap.ads.mission_core.activity.AuthLoginWebViewActivity
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class DispatchFunction3(@JvmField val kind: Int) :
    Function<Any?, Any?>, OnApplyWindowInsetsListener, com.applovin.impl.sdk.l.d, s3.b {

    /**
     * Kind 18 reads the System table and 19 the Secure table; every other kind reads the Global
     * table. The Settings API returns null when the key has no value.
     */
    override fun a(resolver: ContentResolver, key: String): String? {
        return when (kind) {
            18 -> Settings.System.getString(resolver, key)
            19 -> Settings.Secure.getString(resolver, key)
            else -> Settings.Global.getString(resolver, key)
        }
    }


    /**
     * Ignores kind; the argument must be a Long or null, or the cast throws.
     */
    override fun a(obj: Any?): Any? {
        return u3.b(obj as Long?)
    }


    /**
     * Kinds 17, 0 and 1 each pick their own helper, and every other kind falls to y2.t; obj must
     * be an h5 or null.
     */
    override fun apply(obj: Any?): Any? {
        val store = obj as h5?
        return when (kind) {
            17 -> k3.h(store)
            0 -> com.applovin.impl.sdk.ad.b.D(store)
            1 -> com.applovin.impl.sdk.ad.b.u(store)
            else -> y2.t(store)
        }
    }


    /**
     * Kind 7 sets the view's padding from the left, top, right and bottom of the returned insets
     * and returns CONSUMED, so the insets are not passed further down; 10 hands off to the login
     * activity and any other kind to the browser activity.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            7 -> {
                val bars = insets.d(647)
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            10 -> AuthLoginWebViewActivity.a(v, insets)
            else -> RakutenRewardBrowserActivity.a(v, insets)
        }
    }
    companion object {

        /**
         * Returns a new bundle holding a single string entry; a null key or value is passed to
         * putString as given.
         */
        @JvmStatic
        fun makeBundle(key: String?, value: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(key, value)
            return bundle
        }

        /**
         * Converts the timeout to milliseconds first: 2 with SECONDS gives 2000.
         */
        @JvmStatic
        fun createTimedEntry(key: String?, timeout: Long, unit: TimeUnit): x4? {
            val timeoutMs = unit.toMillis(timeout)
            return x4.a(key, timeoutMs)
        }

        /**
         * The argument comes from c.m().k(), read anew on each call.
         */
        @JvmStatic
        fun resolveConfig(factory: h): g? {
            val adFormat = c.m().k()
            return factory.b(adFormat)
        }

        /**
         * Appends label then value to the caller's builder, which changes in place, and returns
         * the builder's whole text: with "n=" and 5 it appends "n=5".
         */
        @JvmStatic
        fun appendLabeledLong(value: Long, label: String?, builder: StringBuilder): String {
            builder.append(label).append(value)
            return builder.toString()
        }

        @JvmStatic
        fun appendExceptionMessage(exception: Exception, builder: StringBuilder): String {
            builder.append(exception.message)
            return builder.toString()
        }

        @JvmStatic
        fun classNameWithSuffix(suffix: String, obj: Number): String {
            return obj.javaClass.getName() + suffix
        }

        // TAG is only checked for null; adType is not used
        @JvmStatic
        fun buildInMobiMessage(TAG: String, adType: String?, prefix: String, element: e2?): String {
            val sb = StringBuilder(prefix)
            sb.append(element)
            return sb.toString()
        }

        // TAG is only checked for null; adType is not used
        @JvmStatic
        fun buildInMobiLogMessage(TAG: String, adType: String?, prefix: String, element: l1?): String {
            val sb = StringBuilder(prefix)
            sb.append(element)
            return sb.toString()
        }

        @JvmStatic
        fun appendInterned(builder: StringBuilder, key: String, value: String?): String {
            builder.append(key.intern())
            builder.append(value)
            return builder.toString()
        }

        @JvmStatic
        fun joinWithComma(texts: Array<CharSequence>): String {
            val sb = StringBuilder()
            if (texts.isNotEmpty()) {
                sb.append(texts[0])
                for (i in 1 until texts.size) {
                    sb.append(',')
                    sb.append(texts[i])
                }
            }
            return sb.toString()
        }

        // TAG is only checked for null; adType is not used
        @JvmStatic
        fun buildCiMessage(TAG: String, adType: String?, prefix: String, element: ci?, suffix: String?): StringBuilder {
            val sb = StringBuilder(prefix)
            sb.append(element)
            sb.append(suffix)
            return sb
        }

        @JvmStatic
        fun getJsonOrEmpty(key: String?, store: h5): JSONObject? {
            return store.a(key, JSONObject())
        }

        @JvmStatic
        fun putTwoEntries(
            value: Int,
            obj1: Int?,
            key1: String?,
            key2: String?,
            valuesMap: HashMap<Any?, Any?>
        ) {
            // obj1 goes under key1 and value under key2, in that order, so when the keys are equal
            // value overwrites obj1.
            valuesMap.put(key1, obj1)
            valuesMap.put(key2, value)
        }

        @JvmStatic
        fun putPairedEntries(
            value: Int,
            valuesMap: HashMap<Any?, Any?>,
            key1: String?,
            x1: Int,
            key2: String?
        ) {
            // Same pairing as putTwoEntries but with value under key1 and x1 under key2, so with
            // equal keys x1 remains.
            valuesMap.put(key1, value)
            valuesMap.put(key2, x1)
        }

        @JvmStatic
        fun logExceptionMessage(exception: Exception, builder: StringBuilder, TAG: String?) {
            // The builder changes in place before its whole text is logged with TAG.
            builder.append(exception.message)
            af.b(TAG, builder.toString())
        }

        @JvmStatic
        fun reportStatus(callerCls: String, status: String?, handler: o, TAG: String?) {
            // callerCls and status are joined with no separator, and a null status adds "null".
            handler.a(TAG, callerCls + status)
        }

        @JvmStatic
        fun logMessage(prefix: String, suffix: String?, TAG: String?) {
            af.a(TAG, prefix + suffix)
        }

        @JvmStatic
        fun logInfoMessage(prefix: String, middle: String?, suffix: String?, TAG: String?) {
            Logger.i(TAG, prefix + middle + suffix)
        }

        @JvmStatic
        fun appendAndReport(builder: StringBuilder, prefix: String?, handler: o, TAG: String?) {
            builder.append(prefix)
            handler.a(TAG, builder.toString())
        }
    }
}
