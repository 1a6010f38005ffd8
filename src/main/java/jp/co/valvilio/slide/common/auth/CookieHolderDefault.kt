/*
 * Finds cookies by name in a fixed list; create() uses it below API level S.
 */
package jp.co.valvilio.slide.common.auth

import com.google.gson.annotations.SerializedName
import java.net.HttpCookie

internal class CookieHolderDefault(
    @SerializedName("cookies") private val cookies: List<HttpCookie>
) : CookieHolder {

    constructor() : this(emptyList<HttpCookie?>() as List<HttpCookie>)

    override fun getCookie(cookieName: String): HttpCookie? {
        // Returns the first cookie whose name matches ignoring case, so "rz" finds "Rz"; returns
        // null if no cookie matches.
        return cookies.firstNotNullOfOrNull { before -> before.takeIf { cookieName.equals(it.name, ignoreCase = true) } }
    }
}
