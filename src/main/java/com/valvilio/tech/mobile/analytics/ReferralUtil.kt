/*
 * Lists the query keys reserved for referral data and gathers every other query parameter of a URI
 * into a map.
 */
package com.valvilio.tech.mobile.analytics

import android.net.Uri

/**
 * A helper class that holds referral-related utilities.
 */
object ReferralUtil {

    val referralKeys: List<String> = listOf(
        "ref",
        "ref_acc",
        "ref_aid",
        "ref_link",
        "ref_comp"
    )

    /**
     * Returns null, not an empty map, when nothing remains; for ?ref=x&foo=1 it returns {foo=1}. A
     * repeated key keeps only its first value.
     */
    internal fun extractCustomParams(uri: Uri): Map<String, String>? {
        val customParams = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach { rawKey ->
            if (!rawKey.isNullOrEmpty() && !referralKeys.contains(rawKey)) {
                uri.getQueryParameter(rawKey)?.let {
                    customParams[rawKey] = it
                }
            }
        }
        if (customParams.isEmpty()) return null
        return customParams
    }
}
