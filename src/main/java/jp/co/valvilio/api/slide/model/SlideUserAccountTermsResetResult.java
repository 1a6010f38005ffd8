/*
 * Maps the "results" object of a terms-reset JSON response to a SlideUserAccountTermsResetStatus
 * with Gson, and parcels it by nesting that status in a Bundle under "results". Writing and
 * reading use the same key, so renaming one side breaks unparceling.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountTermsResetResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountTermsResetStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountTermsResetResult() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountTermsResetResult(Parcel source) {
        // Passing this class's loader lets the Bundle recreate the nested status; an unset results
        // is read back as null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    public static final Creator<SlideUserAccountTermsResetResult> CREATOR = new
            Creator<SlideUserAccountTermsResetResult>() {
                public SlideUserAccountTermsResetResult
                createFromParcel(Parcel source) {
                    return new SlideUserAccountTermsResetResult(source);
                }

                public SlideUserAccountTermsResetResult[] newArray(int size) {
                    return new SlideUserAccountTermsResetResult[size];
                }
            };

    // Getters and Setters
    public SlideUserAccountTermsResetStatus getAccountTermsResetStatus() {
        return this.results;
    }

    public void setAccountTermsResetStatus(SlideUserAccountTermsResetStatus results) {
        this.results = results;
    }
}
