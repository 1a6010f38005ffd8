/*
 * Maps the "results" object of a PIN-check JSON response to a SlideUserAccountVerifyPinCheckStatus
 * with Gson, and carries it as a Parcelable. The status is nested in a Bundle under "results" on
 * write and fetched from the same key in the Parcel constructor, so both must change together.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountVerifyPinCheckResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountVerifyPinCheckStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountVerifyPinCheckResult() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The nested status is parceled by its base class, since the subtype adds no writeToParcel
        // of its own.
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountVerifyPinCheckResult(Parcel source) {
        // Passing this class's loader lets the Bundle find the nested CREATOR; a null results
        // round-trips as null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    public static final Creator<SlideUserAccountVerifyPinCheckResult> CREATOR = new
            Creator<SlideUserAccountVerifyPinCheckResult>() {
                public SlideUserAccountVerifyPinCheckResult
                createFromParcel(Parcel source) {
                    return new SlideUserAccountVerifyPinCheckResult(source);
                }

                public SlideUserAccountVerifyPinCheckResult[] newArray(int size) {
                    return new SlideUserAccountVerifyPinCheckResult[size];
                }
            };

    // Getters and Setters
    public SlideUserAccountVerifyPinCheckStatus getAccountVerifyPinCheckStatus() {
        return this.results;
    }

    public void setAccountVerifyPinCheckStatus(SlideUserAccountVerifyPinCheckStatus results) {
        this.results = results;
    }
}
