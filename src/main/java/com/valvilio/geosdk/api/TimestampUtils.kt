package com.valvilio.geosdk.api

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Timestamps in the form the ingest API takes. */
internal object TimestampUtils {
    /** ISO 8601 in UTC with milliseconds, e.g. 2023-11-14T22:13:20.000Z. */
    fun getISO8601StringForDate(timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(timestamp))
}
