package jp.co.valvilio.slide.feature.onboarding.omni

import android.webkit.CookieManager
import java.net.HttpCookie
import jp.co.valvilio.slide.domain.cookieToString
import r10.one.auth.ArtifactRequest
import r10.one.auth.ArtifactResponse
import r10.one.auth.c

/**
 * Exchanges [artifact] for the RA cookie, stores it in the WebView
 * [CookieManager] and returns the manager.
 *
 * Returns null when there is no session, no cookie, or on any failure.
 */
internal suspend fun IdSdkHelper.injectRaCookie(artifact: String): CookieManager? =
    try {
        // Without a session there is nothing to exchange the artifact with, so this returns null
        // without touching WebView cookies.
        val currentSession = session ?: return null
        val request =
            ArtifactRequest().apply {
                this.artifact = artifact
            }
        val response: ArtifactResponse? = currentSession.c(request)
        val raCookie = response?.c()
        if (raCookie != null) {
            // Only the first cookie from the header is used. A malformed header makes parse throw,
            // which the catch below turns into null.
            val httpCookie = HttpCookie.parse(raCookie).firstOrNull()
            if (httpCookie != null) {
                val value = cookieToString(httpCookie, null)
                val webCookieManager = CookieManager.getInstance()
                // Falls back to this host when the cookie has no Domain attribute.
                webCookieManager.setCookie(httpCookie.domain ?: "mall.example", value, null)
                webCookieManager
            } else {
                null
            }
        } else {
            null
        }
    } catch (e: Throwable) {
        null
    }
