/*
 * Holds a mission status object returned under "results". Gson populates it, and writeToParcel and
 * the Parcel constructor round-trip it as one Bundle entry keyed "results".
 */
package jp.co.valvilio.api.sps.slide.mission.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.mission.model.SlideMissionStatusStatus;

/**
 * The mission status result.
 */
public class SlideMissionStatusResult implements Parcelable {

    @SerializedName("results")
    private SlideMissionStatusStatus results;

    public SlideMissionStatusResult() { }

    public SlideMissionStatusStatus getResults() {
        return results;
    }

    public void setResults(SlideMissionStatusStatus results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // Bundle lookups go by key, so this name must stay identical to the one read in the Parcel
        // constructor, or the status comes back null.
        bundle.putParcelable("results", results);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideMissionStatusResult> CREATOR = new Parcelable.Creator<SlideMissionStatusResult>() {
        public SlideMissionStatusResult createFromParcel(Parcel in) {
            return new SlideMissionStatusResult(in);
        }

        public SlideMissionStatusResult[] newArray(int size) {
            return new SlideMissionStatusResult[size];
        }
    };

    public SlideMissionStatusResult(Parcel in) {
        // Reading a Bundle that holds a custom Parcelable requires a class loader that can see
        // SlideMissionStatusStatus.
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.results = source.getParcelable("results");
    }
}
