/*
 * Carries one account status entry from a JSON response and lets it travel between Android
 * components as a Parcelable. Gson fills the fields by their serialized names, and userStatusCode
 * stays a raw Int that the userStatus property converts to and from UserStatus. writeToParcel
 * packs the fields into a single Bundle and leaves out null ones. The Parcel constructor reads
 * that Bundle back, so both sides must use the same keys.
 */
package jp.co.valvilio.api.sps.slide.user.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus

class SlideUserAccountStatusData constructor(
        @SerializedName("userStatus")
        private var userStatusCode: Int,
        /** service id */
        @SerializedName("id")
        var id: Int? = null,
        /** 各サービスの状況区分値 */
        @SerializedName("status")
        var status: Int? = null,
        /** url */
        @SerializedName("url")
        var url: String? = null


): Parcelable {

    /**
     * Nothing is cached. Each get calls UserStatus.of on the current code, and each set stores
     * value() back, so parceling and Gson only ever see the Int.
     */
    var userStatus: UserStatus
        get() = UserStatus.of(userStatusCode)
        set(value) {
            this.userStatusCode = value.value()
        }

    /**
     * Starts userStatusCode at 0 with every other field null. The Parcel constructor builds on
     * this and then overwrites the fields.
     */
    @SuppressWarnings("unused")
    constructor() : this(0)

    @SuppressWarnings("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountStatusData> = object : Parcelable.Creator<SlideUserAccountStatusData> {
            override fun createFromParcel(source: Parcel): SlideUserAccountStatusData = SlideUserAccountStatusData(source)
            override fun newArray(size: Int): Array<SlideUserAccountStatusData?> = arrayOfNulls(size)
        }
    }
    constructor(parcel: Parcel) : this() {
        // writeToParcel always writes a Bundle, and the !! throws if the parcel holds none.
        val bundle = parcel.readBundle(SlideUserAccountStatusData::class.java.classLoader)!!
        // userStatus is always written, so it is read without a containsKey check. getInt would
        // return 0 if the key were missing.
        userStatusCode = bundle.getInt("userStatus")
        // A key that writeToParcel left out reads back as null.
        id = if (bundle.containsKey("id")) bundle.getInt("id") else null
        status = if (bundle.containsKey("status")) bundle.getInt("status") else null
        url = bundle.getString("url")
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bundle = Bundle()
        bundle.putInt("userStatus", userStatusCode)
        id?.let { bundle.putInt("id", it) }
        status?.let { bundle.putInt("status", it) }
        url?.let { bundle.putString("url", it) }

        parcel.writeBundle(bundle)
    }

}
