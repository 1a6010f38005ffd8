/*
 * Serves as the login helper's auth callback. On success it takes the cookie holder from the auth
 * response and writes a fixed list of session cookies into the shared WebView CookieManager, along
 * with the ad ID and token cookies, so pages loaded later carry the session. On error it only
 * logs.
 */
package jp.co.valvilio.slide.debug

import android.webkit.CookieManager
import jp.co.valvilio.sdtd.user.auth.AuthResponse
import jp.co.valvilio.sdtd.user.util.LoginHelper
import jp.co.valvilio.slide.common.auth.CookieHolder
import jp.co.valvilio.slide.common.util.StringUtils
import timber.log.Timber

// Copies the session cookies of the auth response into the WebView cookie store
class AuthCookieCallback(
    private val activity: TrendDemoActivity
) : LoginHelper.AuthCallback {
    override fun onSuccess(o: Any) {
        // Both casts are unchecked, so a response of another shape throws ClassCastException here,
        // before any cookie is written.
        val cookieHolder = (o as AuthResponse).data as CookieHolder
        val cookieNames = arrayOf("Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "Re", "Rp", "Rt", "JSESSIONID")
        CookieManager.getInstance().also {
            it.setAcceptCookie(true)
            for (name in cookieNames) {
                val cookie = cookieHolder.getCookie(name)
                // Names the holder lacks are skipped, so an empty holder still lets the ad ID and
                // token cookies below be set.
                if (cookie != null) {
                    val cookieString = StringUtils.toCookieString(cookie)
                    Timber.Forest.a("Setting cookie=[${cookie.name}]")
                    it.setCookie("shop.example", cookieString)
                    it.setCookie("cart-api.step.shop.example", cookieString)
                    it.setCookie("sp.basket.step.shop.example", cookieString)
                }
            }
            if (activity.mAppPref.googleAdvertisingId != null) {
                it.setCookie(
                    "screen.shop.example",
                    "SPS_DAI=${activity.mAppPref.googleAdvertisingId}; domain=.shop.example"
                )
            }
            // The token and platform cookies are set together, and only for a non-empty token. The
            // domain attribute scopes them to shop.example and its subdomains.
            if (!activity.mToken.isNullOrEmpty()) {
                it.setCookie(
                    "screen.shop.example",
                    "SPS_UT=${activity.mToken}; domain=.shop.example"
                )
                it.setCookie(
                    "screen.shop.example",
                    "SPS_PL=android; domain=.shop.example"
                )
            }
        }
    }

    override fun onError(e: Exception?) {
        Timber.Forest.c("LoginHelper authRequest returned and error. $e")
    }
}
