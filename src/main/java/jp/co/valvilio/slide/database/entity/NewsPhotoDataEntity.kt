/*
 * Holds one news photo record as Gson-mapped mutable fields and converts it to the API's
 * SlideNewsPhotoItem, to an Ad, and to a CSV row. The slideNewsPhotoItem property is the bridge:
 * the setter fills this entity from an API item, and the getter rebuilds an item that the ad
 * property then wraps. csvString and the companion's csvColumnString must list the same ten
 * columns in the same order, so that a header line and data rows line up. Timestamps are epoch
 * milliseconds that default to construction time and are rendered through this instance's
 * dateFormat.
 */
package jp.co.valvilio.slide.database.entity

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.co.valvilio.api.slide.model.SlideNewsPhotoItem
import jp.co.valvilio.slide.common.ads.Ad
import jp.co.valvilio.slide.common.ads.AdResourceModel
import jp.co.valvilio.slide.common.ads.News

class NewsPhotoDataEntity {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("key")
    var key: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("publisherName")
    var publisherName: String? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("newFlag")
    var newFlag: Boolean? = null
    @SerializedName("alreadyRead")
    var alreadyRead: Boolean? = null
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.JAPAN)
    @SerializedName("createdDate")
    var createdDate: Long = Date().time
    @SerializedName("updatedDate")
    var updatedDate: Long = Date().time

    /**
     * Wraps the value in quotes only when it contains a comma, double quote, CR or LF, and doubles
     * any inner quotes; for example, say "hi", ok becomes "say ""hi"", ok".
     */
    private fun escapeCsv(value: String): String =
        if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + value.replace("\"", "\"\"") + "\"" else value

    val csvString: String
        get() {
            val ss = ArrayList<String>().apply {
                add(id.toString())
                // Null fields become empty columns; only title and publisherName pass through
                // escapeCsv, while key, url and imageUrl are written as they are.
                add(key?.toString() ?: "")
                add(url?.toString() ?: "")
                add(escapeCsv(title?.toString() ?: ""))
                add(escapeCsv(publisherName?.toString() ?: ""))
                add(imageUrl?.toString() ?: "")
                add(newFlag?.toString() ?: "")
                add(alreadyRead?.toString() ?: "")
                // Both timestamps are written as formatted text through dateFormat rather than as
                // raw milliseconds.
                add(createdDateInDateFormat)
                add(updatedDateInDateFormat)
            }
            return TextUtils.join(",", ss)
        }

    /**
     * Builds a new Ad on every access from the current field values via the slideNewsPhotoItem
     * getter; the null and -1 arguments are passed to AdResourceModel.create as they stand.
     */
    val ad: Ad get() = Ad.create(AdResourceModel.create(null, -1, null, News.create(slideNewsPhotoItem)))

    /**
     * The getter creates a new item on each access and maps null flags to false; the setter copies
     * the same seven fields back and leaves id, createdDate and updatedDate untouched.
     */
    var slideNewsPhotoItem: SlideNewsPhotoItem
        get() = SlideNewsPhotoItem().apply {
            key = this@NewsPhotoDataEntity.key
            url = this@NewsPhotoDataEntity.url
            title = this@NewsPhotoDataEntity.title
            publisherName = this@NewsPhotoDataEntity.publisherName
            imageUrl = this@NewsPhotoDataEntity.imageUrl
            setNewFlag(this@NewsPhotoDataEntity.newFlag ?: false)
            setAlreadyRead(this@NewsPhotoDataEntity.alreadyRead ?: false)
        }
        set(slideNewsPhotoItem) {
            key = slideNewsPhotoItem.key
            url = slideNewsPhotoItem.url
            title = slideNewsPhotoItem.title
            publisherName = slideNewsPhotoItem.publisherName
            imageUrl = slideNewsPhotoItem.imageUrl
            newFlag = slideNewsPhotoItem.isNewFlag
            alreadyRead = slideNewsPhotoItem.isAlreadyRead
        }

    val createdDateInDate: Date
        get() = Date(createdDate)

    val createdDateInDateFormat: String
        get() = dateFormat.format(createdDateInDate)

    val updatedDateInDate: Date
        get() = Date(updatedDate)

    val updatedDateInDateFormat: String
        get() = dateFormat.format(updatedDateInDate)

    companion object {

        // Header names in the same order as csvString's values; the two must change together.
        val csvColumnString: String
            get() {
                val ss = ArrayList<String>().apply {
                    add("id")
                    add("key")
                    add("url")
                    add("title")
                    add("publisherName")
                    add("imageUrl")
                    add("newFlag")
                    add("alreadyRead")
                    add("createdDate")
                    add("updatedDate")
                }
                return TextUtils.join(",", ss)
            }
    }
}
