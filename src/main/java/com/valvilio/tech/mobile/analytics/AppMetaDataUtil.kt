package com.valvilio.tech.mobile.analytics

import android.content.Context

internal object AppMetaDataUtil {
    private const val DEFAULT_ENDPOINT = "https://rat.valvilio.co.jp/"

    /** The RAT endpoint set in the manifest meta-data, else the default one. */
    fun getEndpoint(context: Context): String =
        Util.getApplicationInfo(context).metaData
            ?.getString("com.valvilio.tech.mobile.analytics.RATEndpoint")
            ?.takeIf { it.isNotEmpty() } ?: DEFAULT_ENDPOINT

    /** A numeric manifest meta-data value of the analytics SDK, or -1. */
    fun getLong(context: Context, key: String): Long =
        Util.getApplicationInfo(context).metaData?.get("com.valvilio.tech.mobile.analytics.$key")
            ?.toString()?.toLongOrNull() ?: -1L
}
