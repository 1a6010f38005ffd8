package com.valvilio.tech.mobile.sdkutils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Helpers shared by the SDKs' API requests. */
object CommonUtil {
    /** Formats dates as the PNP API reads them, in UTC. */
    @JvmStatic
    fun getUTCDateFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
