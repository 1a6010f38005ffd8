/*
 * Holds the terms-of-agreement status that Gson maps from a response's "results" key and carries
 * it through a Parcel inside a Bundle. writeToParcel builds the Bundle and writes it. The Parcel
 * constructor, used by CREATOR, reads the Bundle with this class's loader and restores the status
 * from the same key. Writer and reader have to agree on that key.
 */
package jp.co.valvilio.api.sps.slide.user.response

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermOfAgreementStatus

class SlideUserAccountTermOfAgreementStatusResult : Parcelable {

    @SerializedName("results")
    var slideUserAccountTermOfAgreementStatus: SlideUserAccountTermOfAgreementStatus? = null

    constructor() {
        // No-Op
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bundle = Bundle()
        // The key is left out when the status is null, and reading a missing key gives null, so a
        // null status comes back as null.
        if (slideUserAccountTermOfAgreementStatus != null) {
            bundle.putParcelable("results", slideUserAccountTermOfAgreementStatus)
        }
        parcel.writeBundle(bundle)
    }

    /**
     * This constructor does not delegate to the empty one. The property initializer still runs
     * first, and its value is then replaced with whatever the Bundle holds.
     */
    constructor(source: Parcel) {
        val parcelable: Bundle? = source.readBundle(SlideUserAccountTermOfAgreementStatusResult::class.java.classLoader)
        // writeToParcel always writes a Bundle, even an empty one, so the !! does not fail for
        // parcels this class produced.
        this.slideUserAccountTermOfAgreementStatus =
            parcelable!!.getParcelable("results")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlideUserAccountTermOfAgreementStatusResult> =
            object : Parcelable.Creator<SlideUserAccountTermOfAgreementStatusResult> {
                override fun createFromParcel(source: Parcel): SlideUserAccountTermOfAgreementStatusResult {
                    return SlideUserAccountTermOfAgreementStatusResult(source)
                }

                override fun newArray(size: Int): Array<SlideUserAccountTermOfAgreementStatusResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
