/*
 * Stores a one-day rwdjs cookie carrying the URL-encoded app code, and derives the cookie URL and
 * its domain attribute from one caller string.
 */
package com.valvilio.gap.ads.mission_ext.internal

import android.net.Uri
import android.webkit.CookieManager
import com.valvilio.gap.ads.client.util.urlEncode
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import java.util.Calendar

internal object RewardJsInternal {

    fun setCookie(
        appCode: String,
        providedDomain: String
    ) {
        val urlAndDomain = if (providedDomain.startsWith("http")) {
            try {
                val parsedDomain = Uri.parse(providedDomain).host ?: providedDomain
                providedDomain to parsedDomain
            } catch (e: Exception) {
                // track event if domain cannot be parsed
                val item = EventItem.createItem("error-js-ext-setup")
                item.addExtra(
                    "description",
                    e.message ?: "Failed to parse provided domain"
                )
                item.addExtra("parameter", providedDomain)
                SdkModuleApi.sendEvent(item)
                // If parsing fails, the error is reported and the raw string serves as both URL
                // and domain.
                providedDomain to providedDomain
            }
        } else {
            "https://$providedDomain" to providedDomain
        }

        val url = urlAndDomain.first
        val domain = urlAndDomain.second

        val encodedAppCode = appCode.urlEncode()

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 1)

        val expireTime = DateHelper.createCookieTimeForGMT(calendar.time)
        val cookie = "rwdjs=$encodedAppCode; path=/;" +
                " domain=$domain; expires=$expireTime; SameSite=Strict; secure"

        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, cookie)
        // flush persists the cookie store, so the cookie is kept even if the process ends soon
        // after.
        cookieManager.flush()
    }
}
