/*
 * Wraps a single SlideAdPointGrantStatus that Gson reads from the JSON key results. For
 * parcelling, that object is nested in a Bundle under the same key and recovered by the Parcel
 * constructor.
 */
package jp.co.valvilio.api.slide.model;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdPointGrantStatus;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAdPointGrantStatusResult implements Parcelable {

    public static final Creator<SlideAdPointGrantStatusResult> CREATOR
            = new Creator<SlideAdPointGrantStatusResult>() {

        @Override
        public SlideAdPointGrantStatusResult createFromParcel(Parcel parcel) {

            return new SlideAdPointGrantStatusResult(parcel);
        }

        @Override
        public SlideAdPointGrantStatusResult[] newArray(int i) {

            return new SlideAdPointGrantStatusResult[i];
        }
    };

    @SerializedName("results")
    private SlideAdPointGrantStatus adPointGrantStatus;

    public SlideAdPointGrantStatusResult() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        // Stored under the same key the Parcel constructor reads; renaming only one side leaves
        // the value null after a round trip.
        bundle.putParcelable("results", adPointGrantStatus);

        parcel.writeBundle(bundle);
    }

    public SlideAdPointGrantStatusResult(Parcel parcel) {

        // Passing this class's loader lets the Bundle recreate the nested SlideAdPointGrantStatus
        // when the value is read.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        adPointGrantStatus = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public SlideAdPointGrantStatus getAdPointGrantStatus() {

        return adPointGrantStatus;
    }

    public void setAdPointGrantStatus(SlideAdPointGrantStatus adPointGrantStatus) {

        this.adPointGrantStatus = adPointGrantStatus;
    }
}
