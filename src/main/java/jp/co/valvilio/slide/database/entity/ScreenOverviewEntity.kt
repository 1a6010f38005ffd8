/*
 * Holds one screen overview record with Gson-serialized fields and renders it as a CSV row. The
 * row's column order matches the header built by getCsvColumnString, so both lists must change
 * together when a field is added. Nullable timestamps become empty cells. Non-null
 * epoch-millisecond values go through the shared dateFormat to text such as yyyy/MM/dd
 * HH:mm:ss.SSS.
 */
package jp.co.valvilio.slide.database.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenOverviewEntity {
    @SerializedName("id")
    var id: Long = 0L

    @SerializedName("overviewId")
    var overviewId: Long = 0L

    @SerializedName("filterType")
    var filterType: Int? = null

    @SerializedName("requestUrl")
    var requestUrl: String? = null

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("requestSentDate")
    var requestSentDate: Long? = null // Date in milliseconds

    @SerializedName("dataReceivedDate")
    var dataReceivedDate: Long? = null // Date in milliseconds

    /**
     * Formats in the device's default time zone; Locale.JAPAN affects only locale-dependent
     * symbols, which this all-numeric pattern does not use.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.JAPAN)

    /**
     * Both this and updatedDate default to construction time in epoch milliseconds, so they are
     * never null and always get a formatted cell.
     */
    @SerializedName("createdDate")
    var createdDate: Long = System.currentTimeMillis()

    @SerializedName("updatedDate")
    var updatedDate: Long = System.currentTimeMillis()

    /**
     * Produces nine cells in header order with no quoting; for example, a new record with only id
     * 5 set gives 5,0,,,0,,,created,updated.
     */
    fun getCsvString(): String {
        val data = mutableListOf<String>()
        data.add(id.toString())
        data.add(overviewId.toString())
        data.add(filterType?.toString() ?: "")
        data.add(requestUrl?.toString() ?: "")
        data.add(total.toString())
        // The null check keeps the !! from failing, because the formatter returns non-null
        // whenever the timestamp is set.
        data.add(if (requestSentDate != null) getRequestSentDateInDateFormat()!! else "")
        data.add(if (dataReceivedDate != null) getDataReceivedDateInDateFormat()!! else "")
        data.add(getCreatedDateInDateFormat())
        data.add(getUpdatedDateInDateFormat())
        return TextUtils.join(",", data)
    }

    fun getDataReceivedDateInDate(): Date? {
        if (dataReceivedDate != null) {
            return Date(dataReceivedDate!!)
        }

        return null
    }

    /**
     * Only reaches the formatter when a timestamp exists, so the Date it receives is never null.
     */
    fun getDataReceivedDateInDateFormat(): String? {
        if (dataReceivedDate != null) {
            return dateFormat.format(getDataReceivedDateInDate())
        }

        return null
    }

    fun getRequestSentDateInDate(): Date? {
        if (requestSentDate != null) {
            return Date(requestSentDate!!)
        }

        return null
    }

    fun getRequestSentDateInDateFormat(): String? {
        if (requestSentDate != null) {
            return dateFormat.format(getRequestSentDateInDate())
        }

        return null
    }

    fun getCreatedDateInDate(): Date {
        return Date(createdDate)
    }

    fun getCreatedDateInDateFormat(): String {
        return dateFormat.format(getCreatedDateInDate())
    }

    fun getUpdatedDateInDate(): Date {
        return Date(updatedDate)
    }

    fun getUpdatedDateInDateFormat(): String {
        return dateFormat.format(getUpdatedDateInDate())
    }

    companion object {
        /**
         * Header row of the same nine names, in the order getCsvString emits its cells.
         */
        fun getCsvColumnString(): String {
            val list = mutableListOf<String>()
            list.add("id")
            list.add("overviewId")
            list.add("filterType")
            list.add("requestUrl")
            list.add("total")
            list.add("requestSentDate")
            list.add("dataReceivedDate")
            list.add("createdDate")
            list.add("updatedDate")
            return TextUtils.join(",", list)
        }

    }
}
