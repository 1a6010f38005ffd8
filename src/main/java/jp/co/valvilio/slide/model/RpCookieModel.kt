/*
 * Holds the rpCookie value with a timestamp defaulting to the epoch.
 */
package jp.co.valvilio.slide.model

import java.util.Date

class RpCookieModel {
    var rpCookie: String? = ""
    var rpCookieTimestamp : Date = Date(0)

    companion object
}
