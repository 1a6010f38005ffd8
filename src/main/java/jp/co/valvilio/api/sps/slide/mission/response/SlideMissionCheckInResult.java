/*
 * Holds a single status object under a "results" key, filled by Gson from JSON or rebuilt from a
 * Parcel. writeToParcel wraps the field in a Bundle, and the Parcel constructor unwraps it with
 * the same key, so both sides must agree on "results".
 */
package jp.co.valvilio.api.sps.slide.mission.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.mission.model.SlideMissionCheckInStatus;

/**
 * The check-in result status.
 */
public class SlideMissionCheckInResult implements Parcelable {

    @SerializedName("results")
    private SlideMissionCheckInStatus results;

    public SlideMissionCheckInResult() { }

    public SlideMissionCheckInStatus getResults() {
        return results;
    }

    public void setResults(SlideMissionCheckInStatus results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is stored as a null entry and reads back as null.
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideMissionCheckInResult> CREATOR = new Parcelable.Creator<SlideMissionCheckInResult>() {
        public SlideMissionCheckInResult createFromParcel(Parcel in) {
            return new SlideMissionCheckInResult(in);
        }

        public SlideMissionCheckInResult[] newArray(int size) {
            return new SlideMissionCheckInResult[size];
        }
    };

    public SlideMissionCheckInResult(Parcel in) {
        // The class loader lets the Bundle rebuild the nested SlideMissionCheckInStatus, which is
        // a custom Parcelable the framework loader may not see.
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.results = source.getParcelable("results");
    }
}
