/*
 * Wraps the account status that Gson reads from a response's "results" key so that it can pass
 * between Android components as a Parcelable. writeToParcel puts the status into a Bundle under
 * the same "results" key and writes that Bundle. The Parcel constructor, reached through CREATOR,
 * reads the Bundle back with this class's loader and takes the status out of it. Both sides must
 * keep using the same key.
 */
package jp.co.valvilio.api.sps.slide.user.response

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountStatusData

class SlideUserAccountStatusDataResult : Parcelable {

    @SerializedName("results")
    var userStatus: SlideUserAccountStatusData? = null

    constructor()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bundle = Bundle()
        // A null status is stored as a null entry, so getParcelable returns null on the reading
        // side and an empty result round-trips as null.
        bundle.putParcelable("results", userStatus)
        parcel.writeBundle(bundle)
    }

    constructor(status: SlideUserAccountStatusData?) : this() {
        userStatus = status
    }

    constructor(parcel: Parcel) : this() {
        val bundle: Bundle? = parcel.readBundle(SlideUserAccountStatusDataResult::class.java.classLoader)
        // writeToParcel always writes a non-null Bundle, so for parcels written by this class
        // readBundle never returns null here.
        userStatus = bundle!!.getParcelable("results")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountStatusDataResult> =
            object : Parcelable.Creator<SlideUserAccountStatusDataResult> {
                override fun createFromParcel(parcel: Parcel): SlideUserAccountStatusDataResult {
                    return SlideUserAccountStatusDataResult(parcel)
                }

                override fun newArray(i: Int): Array<SlideUserAccountStatusDataResult?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
