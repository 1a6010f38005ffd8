/*
 * Holds the fields of one push payload and moves them between components as a Parcelable. convert
 * builds it from the Firebase data map with lenient parsing, writeToParcel writes the fields in a
 * fixed order, and the private constructor reads them back in that same order through CREATOR.
 */
package jp.co.valvilio.slide.common.push

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

data class SlideNotificationData(
    val notificationType: Int,
    val action: Int,
    val rid: String,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val logoUrl: String?,
    val lpUrl: String?,
    val strOkBtn: String?,
    val strCancelBtn: String?,
    val viewType: Int?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notificationType)
        dest.writeInt(action)
        dest.writeString(rid)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(imageUrl)
        dest.writeString(logoUrl)
        dest.writeString(lpUrl)
        dest.writeString(strOkBtn)
        dest.writeString(strCancelBtn)
        // A nullable Int is written as a presence flag followed by the value: viewType 5 writes 1
        // then 5, and null writes only 0.
        if (viewType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(viewType)
        }

    }

    class Creator : Parcelable.Creator<SlideNotificationData> {
        override fun createFromParcel(parcel: Parcel) = SlideNotificationData(parcel)

        override fun newArray(size: Int): Array<SlideNotificationData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideNotificationData> = Creator()

        @JvmStatic
        fun convert(dataMap: Map<String, String>): SlideNotificationData {

            // A missing key or a non-numeric value such as "abc" gives 0 instead of throwing.
            val action = try {
                dataMap["action"]?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }

            val type = try {
                dataMap["notificationType"]?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }

            return SlideNotificationData(
                notificationType = type,
                action = action,
                rid = dataMap["rid"].orEmpty(),
                title = dataMap["title"],
                message = dataMap["message"],
                imageUrl = dataMap["imageUrl"],
                logoUrl = dataMap["logoUrl"],
                lpUrl = dataMap["lpUrl"],
                strOkBtn = dataMap["strOkBtn"],
                strCancelBtn = dataMap["strCancelBtn"],
                viewType = dataMap["viewType"]?.toIntOrNull(),
            )

        }

    }
    /**
     * Reads must follow writeToParcel's order exactly, including the viewType flag; any change to
     * one side must be made to the other.
     */
    private constructor(parcel: Parcel) : this(
        notificationType = parcel.readInt(),
        action = parcel.readInt(),
        rid = parcel.readString()!!,
        title = parcel.readString(),
        message = parcel.readString(),
        imageUrl = parcel.readString(),
        logoUrl = parcel.readString(),
        lpUrl = parcel.readString(),
        strOkBtn = parcel.readString(),
        strCancelBtn = parcel.readString(),
        viewType = if (parcel.readInt() == 0) null else parcel.readInt()
    )
}
