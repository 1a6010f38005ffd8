package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

/**
 * DEVICE OBJECT
 *
 * This object provides information pertaining to the device through which
 * the user is interacting. Device information includes its hardware,
 * platform, location, and carrier data. The user ID is provided in the user
 * object.
 *
 * @param ua The browser user agent
 * @param geo Location of the device assumed to be the user’s current location
 * @param dnt Standard “Do Not Track” flag as set in the browser by the user per
 *                    the W3C Tracking Preference Expression.
 * @param lmt “Limit Ad Tracking” signal commercially endorsed
 * @param ip IPv4 address closest to the device
 * @param ipv6 IPv6 address closest to the device
 * @param devicetype The general type of device
 *                            1: Mobile/Tablet
 *                            2: Personal Computer
 *                            3: Connected TV
 *                            4: Phone
 *                            5: Tablet
 *                            6: Connected Device
 *                            7: Set Top Box
 * @param make Device manufacturer
 * @param model Device model
 * @param os Device operating system
 * @param osv Device operating system version
 * @param hwv Hardware version of the device; e.g., “5S” for iPhone 5S.
 * @param h Physical height of the screen in pixels
 * @param w Physical width of the screen in pixels
 * @param ppi Screen size as pixels per linear inch
 * @param pxratio The ratio of physical pixels to device independent pixels
 * @param js Support for JavaScript
 *                Set to 1: e.g., browser supports JavaScript
 *                Set to 0: e.g., browser does not support JavaScript and/or
 *                null: unknown
 * @param flashver Version of Flash supported by the browser
 * @param language Browser language
 * @param carrier Carrier or ISP (inferred from IP address) using the Mobile Network Code (MNC)
 * @param connectiontype 0: other
 *                       1: WiFi
 *                       2: not WiFi
 * @param ifa ID sanctioned for advertiser use in the clear (i.e.,
 *                    not hashed).
 * @param didsha1 Hardware device ID (e.g., IMEI); hashed via SHA1
 * @param didmd5 Hardware device ID (e.g., IMEI); hashed via MD5
 * @param dpidsha1 Platform device ID (e.g., Android ID); hashed via SHA1
 * @param dpimd5 Platform device ID (e.g., Android ID); hashed via MD5
 * @param macsha1 MAC address of the device; hashed via SHA1
 * @param macmd5 MAC address of the device; hashed via MD5
 * @param ext Optional extension object
 */
data class Device(val ua: String?,
                  val geo: Geo?,
                  val dnt: Int?,
                  val lmt: Int?,
                  val ip: String?,
                  val ipv6: String?,
                  val devicetype: Int?,
                  val make: String?,
                  val model: String?,
                  val os: String?,
                  val osv: String?,
                  val hwv: String?,
                  val h: Int?,
                  val w: Int?,
                  val ppi: Int?,
                  val pxratio: Float?,
                  val js: Int?,
                  val flashver: String?,
                  val language: String?,
                  val carrier: String?,
                  val connectiontype: Int?,
                  val ifa: String?,
                  val didsha1: String?,
                  val didmd5: String?,
                  val dpidsha1: String?,
                  val dpimd5: String?,
                  val macsha1: String?,
                  val macmd5: String?,
                  val ext: Ext?) : Serializable {

    /**
     * These are the only values the connectiontype field documents. The field is nullable, so null
     * means the type was not set. Plain val rather than const val means Java callers reach these
     * through getters on Companion, and they are not compile-time constants.
     */
    companion object {
        /**
         * Zero is a real value meaning a known connection that is neither of the others. It is not
         * a default for unknown, so leave connectiontype null when the type could not be read.
         */
        val CONNECTION_TYPE_OTHER = 0
        val CONNECTION_TYPE_WIFI = 1
        /**
         * Every link that is not WiFi maps to this one value, so the field cannot tell different
         * kinds of non-WiFi connection apart.
         */
        val CONNECTION_TYPE_NOT_WIFI = 2
    }

    /**
     * DEVICE EXTENSION OBJECT
     *
     * @param id Extension identifier
     */
    data class Ext(val id: String?) : Serializable
}
