/*
 * Formats and parses dates for fixed patterns with SimpleDateFormat, creating a new formatter on
 * every call. Most helpers use the US locale and the device's default time zone. One formatter
 * works in UTC and the cookie formatter works in GMT. convertFromString formats a date and parses
 * it back, which drops the fields its pattern leaves out.
 */
package com.valvilio.gap.ads.mission_core.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DateHelper {

    private fun createFormat(input: Date, format: String): String {
        val sdf = SimpleDateFormat(format, Locale.US)
        return sdf.format(input)
    }

    private fun createFormatInUTC(input: Date, format: String): String {
        val sdf = SimpleDateFormat(format, Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(input)
    }

    private fun fromFormat(input: String, format: String): Date {
        val sdf = SimpleDateFormat(format, Locale.US)
        // A null parse result is replaced with the current time.
        return sdf.parse(input) ?: Date()
    }

    /// yyyy-MM-dd
    private const val YYYMMDDDASH = "yyyy-MM-dd"
    private const val YYYYMMDDSLASH = "yyyy/MM/dd"
    private const val YYYYMMDD = "yyyyMMdd"
    private const val YYYYMMDDHHMM = "yyyyMMddHHmm"
    private const val YYYYMMDDHHNMSSZ = "yyyyMMddHHmmssZ"
    private const val YYYYMMDDHHMM_DASH = "yyyy-MM-dd HH:mm"
    private const val FULL = "EEE, dd-MMM-yyyy HH:mm:ss"

    @JvmStatic
    fun createYYYYMMDDDash(date: Date) = createFormat(date, YYYMMDDDASH)
    @JvmStatic
    fun createYYYYMMDDSlash(date: Date) = createFormat(date, YYYYMMDDSLASH)
    @JvmStatic
    fun createYYYYMMDD(date: Date) = createFormat(date, YYYYMMDD)
    @JvmStatic
    fun createYYYYMMDDHHMM(date: Date) = createFormat(date, YYYYMMDDHHMM)
    @JvmStatic
    fun createYYYYMMDDHHMMSSZ(date: Date) = createFormat(date, YYYYMMDDHHNMSSZ)
    @JvmStatic
    fun createYYYYMMDDHHMMDashInUTC(date: Date) = createFormatInUTC(date, YYYYMMDDHHMM_DASH)

    @JvmStatic
    fun fromYYYYMMDDDash(str: String) = fromFormat(str, YYYMMDDDASH)
    @JvmStatic
    fun fromYYYYMMDDSlash(str: String) = fromFormat(str, YYYYMMDDSLASH)
    @JvmStatic
    fun fromYYYYMMDD(str: String) = fromFormat(str, YYYYMMDD)
    @JvmStatic
    fun fromYYYYMMDDHHMM(str: String) = fromFormat(str, YYYYMMDDHHMM)

    fun convertFromString(
        date: Date,
        format: String
    ): Date {
        // Formatting and then parsing keeps only what the pattern holds. With yyyyMMdd, a date at
        // 15:30 comes back as midnight of the same day in the default zone.
        return fromFormat(createFormat(date, format), format)
    }

    @JvmStatic
    fun createCookieTimeForGMT(date: Date): String {
        val dateFormat = SimpleDateFormat(FULL, Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // The pattern has no zone field, so the literal suffix marks the time as GMT, the form
        // cookie expiry attributes use.
        return dateFormat.format(date) + " GMT"
    }

    fun Date.isToday(): Boolean {
        val todayCal = Calendar.getInstance()
        val inputCal = Calendar.getInstance()
        inputCal.time = this

        // Compares day, month and year in the default time zone, so a moment near midnight can
        // count as today in one zone and not in another.
        return todayCal.get(Calendar.DAY_OF_MONTH) == inputCal.get(Calendar.DAY_OF_MONTH) &&
                todayCal.get(Calendar.MONTH) == inputCal.get(Calendar.MONTH) &&
                todayCal.get(Calendar.YEAR) == inputCal.get(Calendar.YEAR)
    }

}
