/*
 * Parses "<code>://<redirect>" into `DeepLinkInfo`. The result is valid only when the shop code,
 * item id and redirect are all non-empty.
 */
package com.valvilio.gap.ads.mission_core.activity.viewmodel

internal class DeepLinkViewModel {
    fun getIchibaDeepLinkInfo(deepLinkUrl: String?): DeepLinkInfo =
        deepLinkUrl?.split("://", limit = 2)?.let { splitUrl ->
            if (splitUrl.size > 1) {
                val start = splitUrl[0]
                val rLink = splitUrl[1]
                val scheme = start.trim()
                val shopCode = scheme.substringBefore("-")
                // With no hyphen, both this call and `substringBefore` return the whole code, so
                // "abc" gives shop "abc" and item "abc".
                val itemId = scheme.substringAfterLast("-")
                if (shopCode.isNotEmpty() && itemId.isNotEmpty() && rLink.isNotEmpty()) {
                    DeepLinkInfo(true, rLink, shopCode, itemId)
                } else {
                    DeepLinkInfo(false, rLink, shopCode, itemId)
                }
            } else {
                DeepLinkInfo(false, "", "", "")
            }
        } ?:
        DeepLinkInfo(false, "", "", "")

    data class DeepLinkInfo(val valid: Boolean, val redirectUrl: String, val shopCode: String, val itemId: String)
}
