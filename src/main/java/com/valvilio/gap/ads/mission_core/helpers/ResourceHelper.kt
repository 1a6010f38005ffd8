/*
 * Classifies URLs for the SDK's web content. It extracts a URL's host as a domain and checks file
 * endings for style, script and image resources. isOpenTarget combines the image check, a
 * comparison against the wall's domain and a list of excluded markers.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.internal.PropertyLookup
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

internal object ResourceHelper {

    @JvmStatic
    fun getDomain(url: String): String {
        if (url.isEmpty()) {
            // Failures return text instead of throwing: "URL is empty" for empty input, "URL is
            // wrong" when there is no host, and an empty string on a syntax error.
            return "URL is empty"
        }

        var domain = try {
            val uri = URI(url)
            uri.host ?: return "URL is wrong"
        } catch (exception: URISyntaxException) {
            return ""
        }

        if (domain.startsWith("www.")) {
            domain = domain.substring(4)
        }
        return domain
    }

    private fun getHtmlResources(): Array<String> {
        return arrayOf(".css", ".js")
    }

    @JvmStatic
    fun getResources(): List<String> {
        return listOf(".png", ".jpg", ".jpeg", ".gif")
    }

    @JvmStatic
    fun isHtmlResource(url: String): Boolean {
        for (fileString in getHtmlResources()) {
            if (url.endsWith(fileString, true)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isImageResource(url: String): Boolean {
        val rawString = url.lowercase(Locale.ROOT)
        for (fileString in getResources()) {
            if (rawString.endsWith(fileString)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isOpenTarget(url: String?): Boolean {
        if (url == null) {
            return false
        }
        // Domains are compared with contains, so a subdomain of the wall's domain also counts as
        // the wall and is not an open target.
        return (!isImageResource(url)
                && !getDomain(url).contains(getDomain(RewardSDKAdModule.wall))
                && !url.contains("googlesyndication.com")
                && !url.contains("tracking.vendor.example")
                && !url.contains("invalid_click")
                && !url.contains("https://uncn.jp/2/banner_view/so")
                )
    }

    @JvmStatic
    fun isCookieResource(url: String): Boolean {
        // The double-bang throws if the property is missing. The check is whether the looked-up
        // text contains the given url.
        val resourceKey = PropertyLookup.lookupProperty("rgcookie")!!
        return resourceKey.contains(url)
    }
}
