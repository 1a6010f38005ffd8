/*
 * Maps the "results" object of an account-update JSON response to a SlideUserAccountUpdateStatus
 * with Gson, and lets it cross component boundaries as a Parcelable. Writing nests that status in
 * a Bundle under "results", and the Parcel constructor reads the same key back.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountUpdateResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountUpdateStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountUpdateResult() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // putParcelable runs the status's own parceling, which for this subtype comes from its
        // base class.
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountUpdateResult(Parcel source) {
        // The class loader lets the Bundle find this subtype's CREATOR; an unset results reads
        // back as null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    public static final Creator<SlideUserAccountUpdateResult> CREATOR = new
            Creator<SlideUserAccountUpdateResult>() {
                public SlideUserAccountUpdateResult
                createFromParcel(Parcel source) {
                    return new SlideUserAccountUpdateResult(source);
                }

                public SlideUserAccountUpdateResult[] newArray(int size) {
                    return new SlideUserAccountUpdateResult[size];
                }
            };

    // Getters and Setters
    public SlideUserAccountUpdateStatus getAccountUpdateStatus() {
        return this.results;
    }

    public void setAccountUpdateStatus(SlideUserAccountUpdateStatus results) {
        this.results = results;
    }
}
