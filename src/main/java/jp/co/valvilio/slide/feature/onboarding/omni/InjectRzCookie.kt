package jp.co.valvilio.slide.feature.onboarding.omni

import android.webkit.CookieManager
import java.net.HttpCookie
import jp.co.valvilio.slide.domain.cookieToString
import kotlinx.coroutines.sync.withLock

/**
 * Puts the cached RZ cookies into the WebView [CookieManager], fetching a
 * fresh one first when the cache is empty or expired.
 *
 * No-op when both caches are empty.
 */
internal suspend fun IdSdkHelper.injectRzCookie(): Unit? =
    mutex.withLock {
        val cookieManager = CookieManager.getInstance()
        // A cached cookie that has not expired is reused without fetching.
        if (rzCookie == null || rzCookie!!.hasExpired()) {
            val value = getRzCookie()
            if (value != null) {
                // A malformed value makes parse throw. withLock still releases the mutex.
                val httpCookie = HttpCookie.parse(value).firstOrNull()
                if (httpCookie != null) {
                    // Both caches get the same cookie. If the fetch fails, both keep their
                    // previous values, which are still injected below.
                    rzCookie = httpCookie
                    cdRzCookie = httpCookie
                }
            }
        }
        rzCookie?.let { cookie ->
            cookieManager.setCookie(
                cookie.domain ?: "mall.example",
                cookieToString(cookie, null),
                null,
            )
        }
        // Same cookie, but with a different fallback domain.
        cdRzCookie?.let { cookie ->
            cookieManager.setCookie(
                cookie.domain ?: ".search.example",
                cookieToString(cookie, null),
                null,
            )
        }
    }
