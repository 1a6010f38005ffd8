package jp.co.valvilio.slide.feature.onboarding.omni

import android.webkit.CookieManager
import kotlinx.coroutines.sync.withLock

/**
 * Invalidates the session and clears the cached cookies, the WebView
 * cookies and the login status.
 */
internal suspend fun IdSdkHelper.invalidate() {
    // Holding the mutex keeps injectRzCookie from setting cookies in the middle of this clear.
    mutex.withLock {
        session?.b()
        session = null
        rzCookie = null
        cdRzCookie = null
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        // flush writes the cookie removal to storage.
        cookieManager.flush()
        updateLoginStatus(false)
    }
}
