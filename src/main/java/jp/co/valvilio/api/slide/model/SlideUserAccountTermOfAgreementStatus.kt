/*
 * Terms-of-agreement status record that Gson maps from the id, url and status JSON keys, and that
 * is carried across a Parcel inside one Bundle. Each nullable field is written only when it is
 * set, and the Parcel constructor turns a missing key back into null.
 */
package jp.co.valvilio.api.slide.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SlideUserAccountTermOfAgreementStatus : Parcelable {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("url")
    var url: String? = null

    @SerializedName("status")
    var status: Int? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bundle = Bundle()
        // The presence of a key marks a set value. An id of 5 writes the id key, while a null id
        // writes nothing and reads back as null, not 0.
        if (null != id) bundle.putInt("id", id ?: 0)
        if (null != status) bundle.putInt("status", status ?: 0)
        if (null != url) bundle.putString("url", url ?: "")
        dest.writeBundle(bundle)
    }

     constructor() {

    }

    constructor(source: Parcel) {
        val bundle = source.readBundle()
        this.id = if (bundle!!.containsKey("id")) bundle.getInt("id") else null
        this.status = if (bundle.containsKey("status")) bundle.getInt("status") else null
        // getString returns null when url was never written, so no presence check is needed here.
        this.url = bundle.getString("url")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountTermOfAgreementStatus> = object : Parcelable.Creator<SlideUserAccountTermOfAgreementStatus> {
            override fun createFromParcel(source: Parcel): SlideUserAccountTermOfAgreementStatus {
                return SlideUserAccountTermOfAgreementStatus(source)
            }

            override fun newArray(size: Int): Array<SlideUserAccountTermOfAgreementStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
