/*
 * Lets a MainActivity callback be passed where a one-argument function is expected. Kind 0 copies
 * an RP cookie into the WebView cookie store and the app preferences. Any other kind ignores its
 * argument and calls handleRootDevice.
 */
package unnamed

import android.webkit.CookieManager

import java.net.HttpCookie

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.domain.cookieToString

import timber.log.Timber

/** Callback bound to [activity]: stores the RP cookie ([kind] 0) or handles a rooted device. */
class MainActivityFunction(val activity: MainActivity, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The typed overload below handles the cookie. A value that is not an HttpCookie fails
            // on this cast.
            invoke(value as HttpCookie?)
        }
        else -> {
            activity.handleRootDevice()
        }
    }

    operator fun invoke(cookie: HttpCookie?) {
        // A null cookie leaves both the cookie store and the saved preference unchanged.
        if (cookie == null) {
            return
        }
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The same formatted string goes to the WebView store and to preferences, so the two hold
        // identical values.
        val cookieString: String = cookie.cookieToString(".portal.example")
        Timber.d("Setting RP cookie")
        cookieManager.setCookie("portal.example", cookieString)
        activity.mAppPref.setRpCookie(cookieString)
    }

}
