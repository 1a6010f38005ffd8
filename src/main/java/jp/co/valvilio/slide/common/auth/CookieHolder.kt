/*
 * Declares cookie lookup by name and builds the implementation that suits the running API level:
 * CookieHolderV31 on S (API 31) and later, and CookieHolderDefault below it. cookieType gives Gson
 * the Type of that same class, so the holders that create() builds and the holders Gson reads back
 * match on a given device.
 */
package jp.co.valvilio.slide.common.auth

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.net.HttpCookie

/**
 * Cookie を保持するインターフェースです。
 */
interface CookieHolder {

    /**
     * Cooke を取得する。
     *
     * @param cookieName Cooke の名前
     * @return Cookie Java note. Httpクッキーを表すオブジェクト
     */
    fun getCookie(cookieName: String): HttpCookie?

    companion object {

        @JvmField
        val cookieType: Type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            object : TypeToken<CookieHolderV31>() {}.type
        } else {
            object : TypeToken<CookieHolderDefault>() {}.type
        }

        @JvmStatic
        fun create(cookies: List<HttpCookie>): CookieHolder {

            // Each HttpCookie is copied into an HttpCookieInternal. The Gson round trip supplies
            // only whenCreated, the one value here that is not read through a HttpCookie accessor.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val temp = ArrayList<HttpCookieInternal>()
                for (cookie in cookies) {

                    var internalCookie: HttpCookieInternal?
                    try {
                        val gson = Gson()
                        val internal = gson.fromJson(
                            gson.toJson(cookie),
                            HttpCookieInternal::class.java
                        )
                        internalCookie = HttpCookieInternal(
                            cookie.name, cookie.value, cookie.comment, cookie.commentURL,
                            cookie.discard, cookie.domain, cookie.maxAge, cookie.path, cookie.portlist,
                            cookie.secure, cookie.isHttpOnly, cookie.version, internal.whenCreated
                        )
                    } catch (throwable: Throwable) {
                        // A cookie whose conversion throws is dropped, so the holder may contain
                        // fewer cookies than it was given; an empty input list gives an empty
                        // holder.
                        internalCookie = null
                    }
                    if (internalCookie != null) {
                        temp.add(internalCookie)
                    }
                }
                CookieHolderV31(temp)
            } else {
                CookieHolderDefault(cookies)
            }
        }
    }
}
