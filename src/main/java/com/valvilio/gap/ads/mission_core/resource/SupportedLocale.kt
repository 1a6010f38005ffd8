/*
 * Fixed locale code that converts to a java.util.Locale.
 */
package com.valvilio.gap.ads.mission_core.resource

import java.util.Locale

sealed class SupportedLocale(
    val code: String
) {
    fun getLocale(): Locale {
        val codeArray = code.split("-")
        // For example, "zh-TW" becomes Locale("zh","TW"), and "ko" becomes Locale("ko").
        return if (codeArray.size > 1) {
            Locale(codeArray[0], codeArray[1])
        } else {
            Locale(codeArray[0])
        }
    }
}
