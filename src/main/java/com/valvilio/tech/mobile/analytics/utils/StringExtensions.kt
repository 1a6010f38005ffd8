package com.valvilio.tech.mobile.analytics.utils

import com.valvilio.tech.mobile.analytics.AnalyticsLogger

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

public object StringExtensions {
    /**
     * Encoding to use instead of UTF-8, for tests
     */
    @JvmSynthetic
    internal var stringForTest: String? = null

    /**
     * URL-encodes the string, with UTF-8 unless another encoding has been set.
     */
    internal fun String.encode(): String {
        return try {
            // URLEncoder uses form encoding, so a space becomes "+" rather than %20.
            URLEncoder.encode(this, stringForTest ?: StandardCharsets.UTF_8.displayName())
        } catch (ex: UnsupportedEncodingException) {
            AnalyticsLogger().errorException(
                ex,
                "Unsupported encoding.")
            // An unsupported encoding name gives callers an empty string, not an exception.
            return ""
        }
    }
}
