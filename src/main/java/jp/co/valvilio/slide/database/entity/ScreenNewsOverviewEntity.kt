/*
 * Records one news overview request: its filter type, request URL, result total, and when the
 * request was sent and when its data arrived. The send and receive times are nullable epoch
 * milliseconds, unlike createdDate and updatedDate, which default to construction time. Each
 * timestamp has a Date view and a formatted-string view built on this instance's dateFormat.
 * csvString joins nine columns in the order that the companion's csvColumnString lists them, and
 * it writes an empty column for any unset value.
 */
package jp.co.valvilio.slide.database.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenNewsOverviewEntity {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("overviewId")
    var overviewId: Long = 0

    @SerializedName("filterType")
    var filterType: Int? = null

    @SerializedName("requestUrl")
    var requestUrl: String? = null

    @SerializedName("total")
    var total: Int = 0

    /**
     * Stays null until it is assigned, so both derived views of it are nullable as well.
     */
    @SerializedName("requestSentDate")
    var requestSentDate: Long? = null

    @SerializedName("dataReceivedDate")
    var dataReceivedDate: Long? = null

    val dateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.JAPAN)

    @SerializedName("createdDate")
    var createdDate: Long = Date().time

    @SerializedName("updatedDate")
    var updatedDate: Long = Date().time

    /**
     * Returns null instead of Date(0) when the field is unset.
     */
    val dataReceivedDateInDate: Date?
        get() = if (dataReceivedDate != null) Date(dataReceivedDate!!) else null

    /**
     * Returns null when dataReceivedDate is unset, so callers must check for null; csvString tests
     * the raw field first before it uses the !! operator.
     */
    val dataReceivedDateInDateFormat: String?
        get() = if (dataReceivedDate != null) dateFormat.format(dataReceivedDateInDate) else null

    val requestSentDateInDate: Date?
        get() = if (requestSentDate != null) Date(requestSentDate!!) else null

    val requestSentDateInDateFormat: String?
        get() = if (requestSentDate != null) dateFormat.format(requestSentDateInDate) else null

    val createdDateInDate: Date
        get() = Date(createdDate)

    val createdDateInDateFormat: String
        get() = dateFormat.format(createdDateInDate)

    val updatedDateInDate: Date
        get() = Date(updatedDate)

    val updatedDateInDateFormat: String
        get() = dateFormat.format(updatedDateInDate)

    val csvString: String
        get() {
            val ss = ArrayList<String>().apply {
                add(id.toString())
                add(overviewId.toString())
                // A null filterType or requestUrl becomes an empty column, and requestUrl is
                // written without CSV quoting.
                add(filterType?.toString() ?: "")
                add(requestUrl?.toString() ?: "")
                add(total.toString())
                // An unset timestamp becomes an empty column instead of a formatted date, which
                // keeps each row at nine columns.
                add(if (requestSentDate != null) requestSentDateInDateFormat!! else "")
                add(if (dataReceivedDate != null) dataReceivedDateInDateFormat!! else "")
                add(createdDateInDateFormat)
                add(updatedDateInDateFormat)
            }
            return TextUtils.join(",", ss)
        }

    companion object {
        /**
         * Header names in the same order as csvString's values; the two must change together.
         */
        val csvColumnString: String
            get() {
                val ss = ArrayList<String>().apply {
                    add("id")
                    add("overviewId")
                    add("filterType")
                    add("requestUrl")
                    add("total")
                    add("requestSentDate")
                    add("dataReceivedDate")
                    add("createdDate")
                    add("updatedDate")
                }
                return TextUtils.join(",", ss)
            }
    }
}
