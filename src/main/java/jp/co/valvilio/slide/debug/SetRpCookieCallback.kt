/*
 * Installs a fetched Rp cookie. A non-null cookie is serialized, written to the WebView cookie
 * store for shop.example, and saved as the same string in app preferences. A null cookie is
 * ignored.
 */
package jp.co.valvilio.slide.debug

import android.webkit.CookieManager
import java.net.HttpCookie
import jp.co.valvilio.slide.common.util.StringUtils
import timber.log.Timber

internal class SetRpCookieCallback(
    private val activity: TrendDemoActivity
) : (HttpCookie?) -> Unit {
    override fun invoke(rpCookie: HttpCookie?) {
        if (rpCookie != null) {
            CookieManager.getInstance().also {
                it.setAcceptCookie(true)
                val cookieString = StringUtils.toCookieString(rpCookie)
                Timber.Forest.a("Setting RP cookie=[${rpCookie.name}]")
                it.setCookie("shop.example", cookieString)
                activity.mAppPref.rpCookie = cookieString
            }
        }
    }
}
