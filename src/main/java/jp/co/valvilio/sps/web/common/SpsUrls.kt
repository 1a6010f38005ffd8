/*
 * Builds the app's web addresses from a domain prefix taken from
 * platform.apiEnvironment.domainPrefix(). The prefix is re-read on every access, so the URLs
 * follow the current API environment.
 */
package jp.co.valvilio.sps.web.common

import io.ktor.http.encodeURLParameter

import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.platform


object SpsUrls {

    val spsAppUrl: String
        get() = spsAppHomeUrl

    private val spsAppHomeUrl: String
        get() = "https://${webPrefix}web.screen.valvilio.co.jp/app"

    private val spsPhoneRegisterUrl: String
        get() = "https://${webPrefix}web.screen.valvilio.co.jp/phone_number_input"

    private val spsMobileWebUrl: String
        get() = "https://${webPrefix}mobile-web.screen.valvilio.co.jp"

    private val webPrefix: String
        get() = platform.apiEnvironment.domainPrefix()

    /**
     * The access token is appended unencoded. Platform and the two versions are URL-encoded with
     * spaces as "+", so a platform of "a b" becomes "plt=a+b". The lat, lng, osAdId, hideHeader
     * and language parameters are added only when non-null, and they are not encoded.
     */
    fun buildUrl(accessToken: String, adRequestData: AdRequestData): String {
        val builder = StringBuilder()
        val quoteToken = "?access_token=$accessToken"

        builder.append(spsMobileWebUrl + quoteToken)
        builder.append("&plt=", adRequestData.platform.encodeURLParameter(spaceToPlus = true))
        builder.append(
            "&spsVer=",
            adRequestData.appVersion.toString()
                .encodeURLParameter(spaceToPlus = true)
        )
        builder.append(
            "&osVer=",
            adRequestData.osVersion.toString()
                .encodeURLParameter(spaceToPlus = true)
        )
        if (adRequestData.latitude != null) {
            builder.append("&lat=", adRequestData.latitude.toString())
        }
        if (adRequestData.longitude != null) {
            builder.append("&lng=", adRequestData.longitude.toString())
        }
        if (adRequestData.adId != null) {
            builder.append("&osAdId=", adRequestData.adId!!)
        }
        if (adRequestData.hideHeader != null) {
            builder.append("&hideHeader=", adRequestData.hideHeader!!)
        }
        if (adRequestData.language != null) {
            builder.append("&language=", adRequestData.language!!.value)
        }

        return builder.toString()
    }
}
