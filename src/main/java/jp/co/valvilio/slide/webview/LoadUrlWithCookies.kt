/*
 * Carries the app's auth cookies into the WebView before a page loads. When the checks pass, an
 * auth callback writes an access-token cookie and the listed named cookies into CookieManager,
 * while the caller blocks up to 300 ms on the future that LoginHelper returns. The URL is then
 * passed to the view model on the main thread.
 */
package jp.co.valvilio.slide.webview

import android.webkit.CookieManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.sdtd.user.auth.AuthResponse
import jp.co.valvilio.sdtd.user.util.LoginHelper
import jp.co.valvilio.slide.common.auth.AuthConst
import jp.co.valvilio.slide.common.auth.CookieHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * If the passed URL is on the shop domain, the user is logged in and the activity is active,
 * copies the auth cookies into the WebView cookie store, then loads the URL on the main thread.
 */
internal suspend fun loadUrlWithCookies(url: String, activity: WebViewActivity3) {
	if (LoginManager.getInstance().a() && url.contains("shop.example")) {
		if (!activity.isPaused && activity.isActive) {
			try {
				LoginHelper.a(AuthConst.DEFAULT, object : LoginHelper.AuthCallback {
					override fun A(auth: Any) {
						auth as AuthResponse
						val holder = auth.data as CookieHolder
						val cookieManager = CookieManager.getInstance()
						cookieManager.setAcceptCookie(true)
						// This cookie has no domain attribute, so it is tied to this single host
						// only.
						cookieManager.setCookie("screen.shop.example", "AccessToken=${auth.token}")
						val cookies = listOf(
							"Rz", "Ia", "Ib", "Rb", "Rq", "Ry", "Re", "Rp", "Rt", "JSESSIONID"
						)
						for (cookieName in cookies) {
							val c = holder.getCookie(cookieName)
							// Names the holder does not have are skipped.
							if (c != null) {
								val cookie = "${c.name}=${c.value}"
								// Each found cookie is written for three hosts with the same
								// .shop.example domain attribute, so it is shared across those
								// subdomains.
								cookieManager.setCookie("www.shop.example", "$cookie; domain=" + ".shop.example")
								cookieManager.setCookie("cart-api.step.shop.example", "$cookie; domain=" + ".shop.example")
								cookieManager
									.setCookie("sp.basket.step.shop.example", "$cookie; domain=" + ".shop.example")
							}
						}
					}

					override fun c(e: Exception) {
					}
				}).get(300, TimeUnit.MILLISECONDS)
			} catch (e: TimeoutException) {
			} catch (e: ExecutionException) {
				Timber.d(e)
			} catch (e: InterruptedException) {
				Timber.d(e)
			}
		}
	}

	// Runs on every path, including a timeout, a failure or a failed check, so the URL loads with
	// or without cookies.
	withContext(Dispatchers.Main) { activity.viewModel.setWebViewUrl(url) }
}
