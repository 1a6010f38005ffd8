/*
 * Holds one row that links a news photo key to an overview id, with creation and update timestamps
 * in epoch milliseconds that default to construction time. The formatted timestamp views use this
 * instance's dateFormat and feed csvString. csvString writes five columns in the order that the
 * companion's csvColumnString names them, so a header line and data rows stay aligned.
 */
package jp.co.valvilio.slide.database.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenNewsPhotoInfoEntity {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("overviewId")
    var overviewId: Long = 0

    /**
     * Nullable; csvString writes a null key as an empty column and does not quote it.
     */
    @SerializedName("newsPhotoKey")
    var newsPhotoKey: String? = null

    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.JAPAN)

    @SerializedName("createdDate")
    var createdDate: Long = Date().time

    @SerializedName("updatedDate")
    var updatedDate: Long = Date().time

    val createdDateInDate: Date
        get() = Date(createdDate)

    val createdDateInDateFormat: String
        get() = dateFormat.format(createdDateInDate)

    val updatedDateInDate: Date
        get() = Date(updatedDate)

    val updatedDateInDateFormat: String
        get() = dateFormat.format(updatedDateInDate)

    /**
     * Only newsPhotoKey can be empty; the ids and the formatted dates are always present.
     */
    val csvString: String
        get() {
            val ss = ArrayList<String>().apply {
                add(id.toString())
                add(overviewId.toString())
                add(newsPhotoKey?.toString() ?: "")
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
                    add("newsPhotoKey")
                    add("createdDate")
                    add("updatedDate")
                }
                return TextUtils.join(",", ss)
            }
    }
}
