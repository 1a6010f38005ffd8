/*
 * Result wrapper that Gson fills from the "results" JSON key and that crosses a Parcel as a
 * Bundle. The backing field holds the nested status, which is exposed through a public property
 * with a plain getter and setter.
 */
package jp.co.valvilio.api.slide.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SlideUserAccountTermOfAgreementStatusResult : Parcelable {
    @SerializedName("results")
    private var _results: SlideUserAccountTermOfAgreementStatus? = null
    var slideUserAccountTermOfAgreementStatus: SlideUserAccountTermOfAgreementStatus?
        get() = _results
        set(results) {
            _results = results
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bundle = Bundle()
        // A null result leaves the key out, and getParcelable then returns null on read, so null
        // survives the round trip.
        if (null != _results) {
            bundle.putParcelable("results", this._results)
        }
        dest.writeBundle(bundle)
    }

     constructor() {

    }

    constructor(source: Parcel) {
        // The nested type's class loader is passed so that the Bundle can rebuild the
        // SlideUserAccountTermOfAgreementStatus stored under "results".
        val bundle = source.readBundle(SlideUserAccountTermOfAgreementStatus::class.java.classLoader)
        this._results = bundle!!.getParcelable("results")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountTermOfAgreementStatusResult> = object : Parcelable.Creator<SlideUserAccountTermOfAgreementStatusResult> {
            override fun createFromParcel(source: Parcel): SlideUserAccountTermOfAgreementStatusResult {
                return SlideUserAccountTermOfAgreementStatusResult(source)
            }

            override fun newArray(size: Int): Array<SlideUserAccountTermOfAgreementStatusResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
