/*
 * Wraps the SlideAliveCheckStatus that Gson reads from the JSON key results, and carries it
 * through a Parcel nested in a Bundle under that key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAliveCheckResult implements Parcelable {

    public static final Creator<SlideAliveCheckResult> CREATOR = new Creator<SlideAliveCheckResult>() {

        @Override
        public SlideAliveCheckResult createFromParcel(Parcel parcel) {

            return new SlideAliveCheckResult(parcel);
        }

        @Override
        public SlideAliveCheckResult[] newArray(int i) {
            return new SlideAliveCheckResult[i];
        }
    };

    @SerializedName("results")
    private SlideAliveCheckStatus results;

    /**
     * Leaves results null until Gson or setResults fills it.
     */
    public SlideAliveCheckResult() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);

        parcel.writeBundle(bundle);
    }

    public SlideAliveCheckResult(Parcel parcel) {

        // The class loader lets the Bundle rebuild the nested SlideAliveCheckStatus; the key
        // results must match the one used in writeToParcel, or the field comes back null.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public SlideAliveCheckStatus getResults() {

        return results;
    }

    public void setResults(SlideAliveCheckStatus results) {

        this.results = results;
    }
}
