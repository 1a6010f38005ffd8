package jp.co.valvilio.slide.common.auth

import com.google.gson.annotations.SerializedName
import java.net.HttpCookie

/**
 * Stores a list of [HttpCookieInternal] objects and looks cookies up by name.
 */
class CookieHolderV31 @Suppress("unused") internal constructor(
    @SerializedName("cookies")
    private val cookies: List<HttpCookieInternal>
) : CookieHolder {
    // Used for Gson serialization/deserialization
    @Suppress("unused")
    constructor() : this(emptyList())

    /**
     * Name matching ignores case; if several stored cookies share a name, the first in list order
     * wins. Returns null when conversion fails.
     */
    override fun getCookie(name: String): HttpCookie? {
        return cookies.firstOrNull { name.equals(it.name, ignoreCase = true) }?.toHttpCookie()
    }
}
