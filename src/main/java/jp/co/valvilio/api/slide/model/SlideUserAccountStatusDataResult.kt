/*
 * Wraps the single account status object that Gson maps from the "results" JSON key, and lets it
 * cross a Parcel. The nested object is stored under the "results" key of a Bundle. The Parcel
 * constructor reads it back with this class's loader so that the nested Parcelable type can be
 * resolved.
 */
package jp.co.valvilio.api.slide.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SlideUserAccountStatusDataResult : Parcelable {
    @SerializedName("results")
    var userStatus: SlideUserAccountStatusData? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bundle = Bundle()
        // A null userStatus is stored as null, so reading it back yields null.
        bundle.putParcelable("results", this.userStatus)
        dest.writeBundle(bundle)
    }

     constructor() {

    }

     constructor(source: Parcel) {
        val bundle = source.readBundle(SlideUserAccountStatusDataResult::class.java.classLoader)
        this.userStatus = bundle!!.getParcelable("results")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountStatusDataResult> = object : Parcelable.Creator<SlideUserAccountStatusDataResult> {
            override fun createFromParcel(source: Parcel): SlideUserAccountStatusDataResult {
                return SlideUserAccountStatusDataResult(source)
            }

            override fun newArray(size: Int): Array<SlideUserAccountStatusDataResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
