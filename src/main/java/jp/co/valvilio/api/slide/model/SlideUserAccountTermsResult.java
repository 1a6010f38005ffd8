/*
 * Maps the "results" object of a terms JSON response to a SlideUserAccountTermsStatus with Gson,
 * and carries it between components as a Parcelable. The status is nested in a Bundle under
 * "results" on write and fetched by the same key on read.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountTermsResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountTermsStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountTermsResult() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountTermsResult(Parcel source) {
        // The class's loader is needed for the Bundle to rebuild the nested Parcelable; a null
        // results round-trips as null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    public static final Creator<SlideUserAccountTermsResult> CREATOR = new
            Creator<SlideUserAccountTermsResult>() {
                public SlideUserAccountTermsResult
                createFromParcel(Parcel source) {
                    return new SlideUserAccountTermsResult(source);
                }

                public SlideUserAccountTermsResult[] newArray(int size) {
                    return new SlideUserAccountTermsResult[size];
                }
            };

    // Getters and Setters
    public SlideUserAccountTermsStatus getAccountTermsStatus() {
        return this.results;
    }

    public void setAccountTermsStatus(SlideUserAccountTermsStatus results) {
        this.results = results;
    }
}
