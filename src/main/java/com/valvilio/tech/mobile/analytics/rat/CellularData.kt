/*
 * Holds one cell's identity and signal readings as nullable fields. Setters store raw values,
 * including the telephony "unavailable" sentinels. Getters turn those sentinels into null at read
 * time: Int.MAX_VALUE for Int fields, Long.MAX_VALUE for cellId, and the decimal text of
 * Int.MAX_VALUE for the string codes. The cgi property builds a dash-joined global cell id from
 * the filtered identity fields.
 */
package com.valvilio.tech.mobile.analytics.rat

class CellularData {
    /**
     * A sentinel Int turned into text, such as an unavailable CDMA systemId, is stored as
     * "2147483647" and reads back as null.
     */
    var mcc: String? = null
        get() = if (field == MAX_STRING_VALUE) null else field
        set(value) {
            field = value
        }
    var mnc: String? = null
        get() = if (field == MAX_STRING_VALUE) null else field
        set(value) {
            field = value
        }
    // Physical Cell Id for UMTS, LTE, NR
    var pCellId: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    /**
     * Only Long.MAX_VALUE is filtered here. An Int.MAX_VALUE widened to Long would read back as a
     * real id.
     */
    var cellId: Long? = null
        get() = if (field == MAX_LONG_VALUE) null else field
        set(value) {
            field = value
        }
    // Location Area Code (UMTS, TD-SCDMA) or Tracking Area Code (LTE, NR)
    var locId: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    // Signal strength in dBm
    var signalPow: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    // LTE/NR Signal quality in dB
    var signalQual: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    // WCDMA Specific
    // API 30 getEcNo
    var ecNo: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    // LTE Specific
    // API 29 getRssi
    var rssi: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    // LTE Specific
    // API 26 getRssnr
    var sinr: Int? = null
        get() = nullIfMaxValue(field)
        set(value) {
            field = value
        }
    /**
     * Uses the filtered getters, so any missing or sentinel part gives null. For example, mcc
     * "310", mnc "260", locId 1234 and cellId 5678 give "310-260-1234-5678".
     */
    val cgi: String?
        get() {
            return if (this.mcc != null
                && this.mnc != null
                && this.locId != null
                && this.cellId != null
            )
                "${this.mcc}-${this.mnc}-${this.locId}-${this.cellId}" else null
        }

    companion object {
        private const val MAX_STRING_VALUE = "2147483647"
        private const val MAX_LONG_VALUE = Long.MAX_VALUE

        /**
         * Returns null for null or Int.MAX_VALUE; any other value is returned unchanged.
         */
        fun nullIfMaxValue(integer: Int?): Int? {
            return integer?.let { if (it == Int.MAX_VALUE) null else integer }
        }
    }
}
