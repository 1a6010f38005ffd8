package jp.co.valvilio.slide.feature.onboarding.omni

import android.webkit.CookieManager
import kotlinx.coroutines.sync.withLock

/**
 * Logs out of the session and clears the cached cookies, the WebView
 * cookies and the login status.
 */
internal suspend fun IdSdkHelper.logout() {
    // Holding the mutex keeps injectRzCookie from setting cookies in the middle of this clear.
    mutex.withLock {
        session?.d()
        session = null
        rzCookie = null
        cdRzCookie = null
        val cookieManager = CookieManager.getInstance()
        // Clears every WebView cookie, not only the RA and RZ ones.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        updateLoginStatus(false)
    }
}
