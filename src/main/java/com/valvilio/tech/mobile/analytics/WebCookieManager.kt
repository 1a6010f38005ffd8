/*
 * Writes one encoded ra_uid web cookie holding both uid values, on the domain of the current
 * cookie config. updateUid is the entry point and may adopt a new config first. If that config's
 * domain differs from the built-in one, it expires ra_uid there before calling setUidCookie.
 */
package com.valvilio.tech.mobile.analytics

import android.net.Uri
import android.webkit.CookieManager

internal class WebCookieManager(
    internal val cookieManager: CookieManager = CookieManager.getInstance()
) {
    var cookieConfig: WebCookieConfig = DEFAULT

    fun updateUid(config: WebCookieConfig?, ckp: String?, cka: String?) {
        // A null ckp stops everything, so a passed config is not adopted either.
        ckp ?: return

        val defaultCka = "00000000-0000-0000-0000-000000000000"

        val defaultDomain = ".valvilio.co.jp"
        if (config != null) {
            // This checks the new config, before it replaces the current one on the next lines.
            if (config.getDomain() != defaultDomain) {
                cookieManager.setAcceptCookie(true)
                cookieManager.setCookie(
                    defaultDomain,
                    "ra_uid=;max-age=0"
                )
                cookieManager.flush()
            }
            cookieConfig = config
        }
        // A null or empty cka is replaced by defaultCka.
        setUidCookie(cookieConfig.getDomain(), ckp, if (cka.isNullOrEmpty()) defaultCka else cka)
    }

    fun setUidCookie(domain: String?, ckp: String?, cka: String?) {
        if (domain.isNullOrEmpty() || ckp == null || cka == null) {
            return
        }
        // For example, ckp "abc" and cka "xyz" give "rat_uid=abc;a_uid=xyz". Uri.encode turns this
        // into the single cookie "ra_uid=rat_uid%3Dabc%3Ba_uid%3Dxyz".
        val value = String.format("rat_uid=%s;a_uid=%s", ckp, cka)
        val cookie = WebCookieManager.RA_UID + Uri.encode(value)
        cookieManager.setCookie(domain, cookie)
        cookieManager.flush()
    }

    companion object {
        private const val RA_UID = "ra_uid="
        internal val DEFAULT: WebCookieConfig = object : WebCookieConfig {}
    }
}
