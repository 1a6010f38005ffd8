/*
 * Maps the "results" object of a JSON response onto a nested status with Gson, and lets the whole
 * response travel between Android components as a Parcelable. Parceling nests the status in a
 * Bundle under the key "results", and the Parcel constructor reads it back from that same key, so
 * the two must change together.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountStatusResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountStatusStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountStatusResult() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountStatusResult(Parcel source) {
        // The class's own loader is passed so the Bundle can rebuild the nested Parcelable; a null
        // results comes back as null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    public static final Creator<SlideUserAccountStatusResult> CREATOR = new
            Creator<SlideUserAccountStatusResult>() {
                public SlideUserAccountStatusResult
                createFromParcel(Parcel source) {
                    return new SlideUserAccountStatusResult(source);
                }

                public SlideUserAccountStatusResult[] newArray(int size) {
                    return new SlideUserAccountStatusResult[size];
                }
            };


    // Getters and Setters
    public SlideUserAccountStatusStatus getUserStatus() {
        return this.results;
    }

    public void setUserStatus(SlideUserAccountStatusStatus results) {
        this.results = results;
    }

}
