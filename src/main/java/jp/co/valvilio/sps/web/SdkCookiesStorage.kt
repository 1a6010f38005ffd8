/*
 * Reads and writes cookies for valvilio.co.jp hosts in one lazily created storage shared by this
 * module. Before an ad request, injectCookies first makes sure an Rp cookie exists, calling the
 * RAT API only when none is stored. It then adds an Rz cookie when the request carries one,
 * followed by the SPS platform and ad-ID cookies. Separate calls store the SPS access token and a
 * point-balance cookie fetched from the user API.
 */
package jp.co.valvilio.sps.web

import io.ktor.http.Cookie
import io.ktor.http.URLBuilder
import io.ktor.util.date.GMTDate
import io.ktor.util.date.plus

import jp.co.valvilio.sps.web.api.RatApi
import jp.co.valvilio.sps.web.api.UserApi
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.auth.SpsToken

/**
 * Created on first use and reused by every function here, so all cookies go into one store.
 */
internal val sharedCookiesStorage by lazy { getCookiesStorage() }
private val userApi by lazy { UserApi() }
private val ratApi by lazy { RatApi() }

private suspend fun getCookieFromCookieStorage(url: String, cookieName: String): Cookie? {
    val host = URLBuilder(url).build()
    val cookies = sharedCookiesStorage.get(host)
    // Returns null when no cookie with that name is stored for the URL.
    return cookies.firstOrNull { it.name == cookieName }
}

private suspend fun getRpCookieFromCookieStorage(): String? {
    return getCookieFromCookieStorage("https://valvilio.co.jp", "Rp")?.value
}

internal suspend fun injectCookies(adRequestData: AdRequestData) {
    updateRpCookieIfNeeded()

    adRequestData.rzCookie?.let {
        sharedCookiesStorage.addCookie(
            URLBuilder("https://valvilio.co.jp").build(),
            Cookie(
                name = "Rz",
                value = it,
                // 30 days
                expires = GMTDate() + 2592000000L,
                domain = ".valvilio.co.jp"
            )
        )
    }

    injectSpsCookies(adRequestData)
}

internal suspend fun injectRakutenPointCookieIfNeeded(spsToken: SpsToken, skipCookieCheck: Boolean) {
    try {
        val url = "https://screen.valvilio.co.jp"
        val spsRpName = "SPS_RP"
        val domain = ".valvilio.co.jp"

        // When skipCookieCheck is true, the balance is fetched and the cookie is set again even if
        // one already exists.
        if (!skipCookieCheck) {
            val existingCookie = getCookieFromCookieStorage(url, spsRpName)
            if (existingCookie != null) return
        }

        // The balance is fixed plus limited points, so 100 and 20 give the cookie value "120".
        val spsPoints = userApi.getUserAccountInformation(spsToken.accessToken).data.let {
            it.fixedPoint + it.limitedPoint
        }

        sharedCookiesStorage.addCookie(
            URLBuilder(url).build(),
            Cookie(
                name = spsRpName,
                value = spsPoints.toString(),
                // 1 hour
                expires = GMTDate() + 3600000L,
                domain = domain
            )
        )
    } catch (t: Throwable) {
        // Failures are ignored; the cookie is simply not set
    }
}

private suspend fun injectSpsCookies(adRequestData: AdRequestData) {
    sharedCookiesStorage.addCookie(
        URLBuilder("https://screen.valvilio.co.jp").build(),
        Cookie(
            name = "SPS_PL",
            value = adRequestData.platform,
            // 30 days
            expires = GMTDate() + 2592000000L,
            domain = ".valvilio.co.jp"
        )
    )

    // Without an ad ID no SPS_DAI cookie is added, and the null check lets adId be passed as a
    // non-null value.
    if (adRequestData.adId != null) {
        sharedCookiesStorage.addCookie(
            URLBuilder("https://screen.valvilio.co.jp").build(),
            Cookie(
                name = "SPS_DAI",
                value = adRequestData.adId,
                // 30 days
                expires = GMTDate() + 2592000000L,
                domain = ".valvilio.co.jp"
            )
        )
    }
}

internal suspend fun setSpsTokenCookie(spsToken : SpsToken) {
    sharedCookiesStorage.addCookie(
        URLBuilder("https://screen.valvilio.co.jp").build(),
        Cookie(
            name = "sps_t",
            value = spsToken.accessToken,
            expires = GMTDate() + spsToken.expiresInSec * 1000L,
            domain = ".valvilio.co.jp"
        )
    )
}

internal suspend fun updateRpCookieIfNeeded() {
    // The RAT call is skipped whenever an Rp cookie is already stored for valvilio.co.jp.
    if (getRpCookieFromCookieStorage() != null) return

    ratApi.fetchRpCookie()
}
