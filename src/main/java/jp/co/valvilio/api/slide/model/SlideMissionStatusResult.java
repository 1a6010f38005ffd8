/*
 * Wraps the single results object of a mission status response, a SlideMissionStatusStatus that
 * carries the stamp counts, and parcels it as a nested Parcelable under the key results.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionStatusResult implements Parcelable {
    @SerializedName("results")
    private SlideMissionStatusStatus results;

    public static final Parcelable.Creator<SlideMissionStatusResult> CREATOR = new Parcelable.Creator<SlideMissionStatusResult>() {
        public SlideMissionStatusResult createFromParcel(Parcel in) {
            return new SlideMissionStatusResult(in);
        }

        public SlideMissionStatusResult[] newArray(int size) {
            return new SlideMissionStatusResult[size];
        }
    };


    public SlideMissionStatusStatus getResults() {
        return results;
    }

    public void setResults(SlideMissionStatusStatus results) {
        this.results = results;
    }

    public SlideMissionStatusResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        // The whole SlideMissionStatusStatus, with its nested SlideMissionStamp, is flattened into
        // this Bundle; a null value is kept as null.
        bundle.putParcelable("results", results);
        out.writeBundle(bundle);
    }

    public SlideMissionStatusResult(final Parcel in) {
        // The class loader lets the Bundle rebuild the nested status object; a missing or null
        // entry leaves results null.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }
}
