/*
 * Account status record that Gson fills from the JSON keys named in its annotations, and that is
 * passed between Android components through a Parcel. The numeric userStatus is stored raw and
 * converted to UserStatus on each access. writeToParcel and the Parcel constructor exchange a
 * single Bundle whose optional keys are present only when the field is non-null.
 */
package jp.co.valvilio.api.slide.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.slide.model.type.UserStatus

class SlideUserAccountStatusData : Parcelable {
    @SerializedName("id")
    var id: Int? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("userStatus")
    private var _userStatus: Int = 0
    /**
     * Wraps the raw int: reading calls UserStatus.of on every access, and writing stores value().
     */
    var userStatus: UserStatus
        get() = UserStatus.of(_userStatus)
        set(value) {_userStatus = value.value()}

    @SerializedName("status")
    var status: Int? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putInt("userStatus", _userStatus)
        if (null != id) bundle.putInt("id", id ?: 0)
        if (null != status) bundle.putInt("status", status ?: 0)
        if (null != url) bundle.putString("url", url ?: "")
        dest.writeBundle(bundle)
    }

     constructor() {

    }

    constructor(source: Parcel) {
        val bundle = source.readBundle(SlideUserAccountStatusData::class.java.classLoader)
       _userStatus = bundle!!.getInt("userStatus")
        // A missing key restores null rather than the Bundle's default of 0, so a null id survives
        // the round trip.
        this.id = if (bundle.containsKey("id")) bundle.getInt("id") else null
        this.status = if (bundle.containsKey("status")) bundle.getInt("status") else null
        this.url = bundle.getString("url")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountStatusData> = object : Parcelable.Creator<SlideUserAccountStatusData> {
            override fun createFromParcel(source: Parcel): SlideUserAccountStatusData {
                return SlideUserAccountStatusData(source)
            }

            override fun newArray(size: Int): Array<SlideUserAccountStatusData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
