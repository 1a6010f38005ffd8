package com.galmedex.api

import android.content.Context
import com.galmedex.JsEscaper
import org.json.JSONObject

/**
 * This provides the details used to yield the correct impact
 * measurements and cost estimations from ad blocks.
 */
class GalmedexTagDetails {
    /**
     * External identified provide by the ad network. This value is used in most
     * of the ad network's UIs to manage a unique ad creative and its metadata.
     */
    var creativeId = ""
        set(value) {
            // Stored escaped, so reads return escaped text. The other id setters below follow the
            // same rule.
            field = JsEscaper.escape(value)
        }

    /**
     * Campaign information used by ad network UIs for agregating ad creatives.
     * You can use 0 (null substitute) if you don't have the information.
     */
    var campaignId = ""
        set(value) {
            field = JsEscaper.escape(value)
        }

    /**
     * LineItem information used by ad network UIs for measurement purposes.
     * You can use 0 (null substitute) if you don't have the information.
     */
    var lineItemId = ""
        set(value) {
            field = JsEscaper.escape(value)
        }

    /**
     * Advertiser information used by ad network UIs for agregating ad creatives
     * from the same advertiser (brand). You can use 0 (null substitute) if you
     * don't have the information.
     */
    var advertiserId = ""
        set(value) {
            field = JsEscaper.escape(value)
        }

    /**
     * Application name, the default is Package Name, if empty. This is used for tracking
     * which app is generating the ad blocks.
     */
    var appName = ""
        get() = JsEscaper.escape(field.ifBlank { applicationName })

    /**
     * Ad unit identifier, not set in this version.
     */
    val adUnitId: String? = null

    /**
     * Only get code if one was defined or configured from the monitor.
     */
    var sspRefreshCode = ""
        set(value) {
            field = JsEscaper.escape(value)
        }

    /**
     * Ad response info as a JSON string. A value that can't be parsed as a JSON object
     * is stored escaped and quoted.
     */
    internal var adResponseInfoJson = ""
        set(value) {
            // A valid JSON object is re-serialized. Anything else, including an empty string or a
            // JSON array, is stored as an escaped, quoted string, so abc becomes "abc".
            try {
                val json = JSONObject(value)
                field = json.toString()
            } catch (_: Throwable) {
                field = "\"" + JsEscaper.escape(value) + "\""
            }
        }

    companion object {
        var applicationName: String = ""
            get() {
                return if (field.isBlank()) {
                    return field
                } else {
                    field
                }
            }
            /**
             * Private, so only setDefaultApplicationName can assign it.
             */
            private set

        /**
         * Only the first package name is kept. Later contexts do not replace it once it is
         * non-blank.
         */
        fun setDefaultApplicationName(context: Context) {
            if (applicationName.isBlank()) {
                applicationName = context.packageName
            }
        }
    }
}
