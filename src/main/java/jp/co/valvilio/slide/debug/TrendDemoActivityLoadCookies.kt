/*
 * For a logged-in user, sends a cookie auth request whose callback copies the session cookies into
 * the WebView store. A logged-out user skips the request.
 */
package jp.co.valvilio.slide.debug

import java.util.concurrent.TimeUnit
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.sdtd.user.util.LoginHelper
import jp.co.valvilio.slide.common.auth.AuthConst
import timber.log.Timber

internal suspend fun TrendDemoActivity.loadCookies() {
    if (LoginManager.getInstance().isLoggedIn()) {
        try {
            // Waits at most 500 ms for the result. A timeout or any other failure is caught and
            // logged, not passed to the caller.
            LoginHelper.authRequest(AuthConst.COOKIE_REQUEST, AuthCookieCallback(this))
                .get(500, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Timber.Forest.c(e.message ?: "")
        }
    }
}
