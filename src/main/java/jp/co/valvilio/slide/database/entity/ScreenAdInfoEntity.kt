/*
 * Holds one row that links an ad id to an overview id at a given position, with creation and
 * update timestamps in epoch milliseconds. Both timestamps default to the time the instance is
 * constructed and are rendered through this instance's dateFormat. csvString writes six columns in
 * the order that the companion's csvColumnString names them, so a header followed by rows stays
 * aligned.
 */
package jp.co.valvilio.slide.database.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScreenAdInfoEntity {

    @SerializedName("id")
    var id: Long = 0

    @SerializedName("overviewId")
    var overviewId: Long = 0

    @SerializedName("adId")
    var adId: Long = 0

    @SerializedName("position")
    var position: Int = 0

    /**
     * Each instance has its own formatter, and every formatted timestamp shows millisecond
     * precision in Japan's locale.
     */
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
     * All six values are numbers or formatted dates, so no CSV quoting is applied.
     */
    val csvString: String
        get() {
            val ss = ArrayList<String>().apply {
                add(id.toString())
                add(overviewId.toString())
                add(adId.toString())
                add(position.toString())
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
                    add("adId")
                    add("position")
                    add("createdDate")
                    add("updatedDate")
                }
                return TextUtils.join(",", ss)
            }
    }
}
