/*
 * Writes cookies into the WebView CookieManager and flushes them after every write. setCookie
 * builds the cookie string with path, domain, a GMT expiry and an optional secure attribute.
 * jpCookieSupport takes the values cached on RewardSDKAdModule, writes each one that is not empty
 * with its own lifetime, and then clears it.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.webkit.CookieManager
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import java.util.Calendar
import java.util.Date

internal object CookieHelper {

    private const val RAKUTENJPDOMAIN = "https://vendor.example"

    private fun addCookie(url: String, cookiestr: String) {
        CookieManager.getInstance().setCookie(url, cookiestr)
        // Flushing right away saves the cookie to storage instead of leaving it in memory until
        // the manager writes it on its own.
        syncCookie()
    }

    fun syncCookie() {
        CookieManager.getInstance().flush()
    }

    @JvmStatic
    fun setCookie(
        url: String,
        key: String,
        value: String,
        expireDate: Date,
        secureFlag: Boolean
    ) {
        // Date format time in GMT. Sample: Tue, 30-Oct-2012 12:34:56 GMT
        val nsec = if (secureFlag) "secure" else ""
        val dateStr = DateHelper.createCookieTimeForGMT(expireDate)
        // The expiry uses DateHelper's GMT cookie format. When secureFlag is false, the string
        // ends in a separator with no secure attribute.
        val cookie = key + "=" + value + "; path=/; domain=.vendor.example; expires=" + dateStr + "; " + nsec

        RewardDebugLog.debug("CookieHelper", "Set cookie: $cookie")
        addCookie(url, cookie)
    }

    private fun setRakutenCookie(key: String, value: String, expireDate: Date) {
        RewardDebugLog.debug("CookieHelper", "Set $key: $value")
        setCookie(RAKUTENJPDOMAIN, key, value, expireDate, true)
    }

    private fun setJpRakutenRz(value: String) {
        val c = Calendar.getInstance()
        // Rz expires three months from now, Rp two years from now and Ra ten minutes from now,
        // each counted from the moment of the call.
        c.add(Calendar.MONTH, 3)
        setRakutenCookie("Rz", value, c.time)
    }

    private fun setJpRakutenRp(value: String) {
        val c = Calendar.getInstance()
        c.add(Calendar.YEAR, 2)
        setRakutenCookie("Rp", value, c.time)
    }

    private fun setJpRakutenRa(value: String) {
        val c = Calendar.getInstance()
        c.add(Calendar.MINUTE, 10)
        setRakutenCookie("Ra", value, c.time)
    }

    @JvmStatic
    fun jpCookieSupport() {
        val module = RewardSDKAdModule
        if (module.cachedRp.isNotEmpty()) {
            setJpRakutenRp(value = module.cachedRp)
            // Clearing the cache after the write means each value is written once. A later call
            // does nothing until the module caches a new value.
            module.cachedRp = ""
        }
        if (module.cachedRz.isNotEmpty()) {
            setJpRakutenRz(value = module.cachedRz)
            module.cachedRz = ""
        }
        if (module.cachedRa.isNotEmpty()) {
            setJpRakutenRa(value = module.cachedRa)
            module.cachedRa = ""
        }
    }
}
