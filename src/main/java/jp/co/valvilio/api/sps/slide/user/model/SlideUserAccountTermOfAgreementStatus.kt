/*
 * Describes one terms-of-use agreement entry, filled by Gson from its serialized names and passed
 * between Android components as a Parcelable. writeToParcel stores each non-null field in one
 * Bundle. The Parcel constructor rebuilds the object from that Bundle, so a null field round-trips
 * as null and a set field keeps its value.
 */
package jp.co.valvilio.api.sps.slide.user.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SlideUserAccountTermOfAgreementStatus : Parcelable {

    /** 利用規約識別子 */
    @SerializedName("id")
    var id: Int? = null
    /** 利用規約同意状況 */
    @SerializedName("status")
    var status: Int? = null
    /** 利用規約ＩＤを含む利用規約ＵＲＬ文字列 */
    @SerializedName("url")
    var url: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountTermOfAgreementStatus> = object : Parcelable.Creator<SlideUserAccountTermOfAgreementStatus> {
            override fun createFromParcel(source: Parcel): SlideUserAccountTermOfAgreementStatus = SlideUserAccountTermOfAgreementStatus(source)
            override fun newArray(size: Int): Array<SlideUserAccountTermOfAgreementStatus?> = arrayOfNulls(size)
        }
    }

    /**
     * Leaves all three fields null until they are set.
     */
    constructor()

    constructor(parcel: Parcel) {
        // No class loader is passed, which is enough because the Bundle only holds Int and String
        // values. The !! throws if no Bundle was written.
        val b = parcel.readBundle()!!
        // Absent keys read back as null.
        id = if (b.containsKey("id")) b.getInt("id") else null
        status = if (b.containsKey("status")) b.getInt("status") else null
        url = b.getString("url")
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val b = Bundle()
        id?.let { b.putInt("id", it) }
        status?.let { b.putInt("status", it) }
        url?.let { b.putString("url", it) }

        parcel.writeBundle(b)
    }

}
