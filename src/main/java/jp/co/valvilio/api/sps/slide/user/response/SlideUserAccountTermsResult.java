/*
 * Holds the account terms status that Gson maps from the JSON key "results", with
 * getAccountTermsStatus and setAccountTermsStatus around the one field. It passes through a parcel
 * as a Bundle that holds the status under "results". writeToParcel builds that Bundle, and the
 * Parcel constructor reads it back when CREATOR recreates the object.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermsStatus;

/**
 * Slide SlideUserAccountTermsResult
 */
public class SlideUserAccountTermsResult implements Parcelable {

    /**
     * Null when "results" is missing from the JSON; a null is written and read back unchanged by
     * the Bundle.
     */
    @SerializedName("results")
    private SlideUserAccountTermsStatus results;

    public SlideUserAccountTermsResult() {}

    /**
     * Retrieves the status of information of SlideUserAccountTermsStatus.
     */
    public SlideUserAccountTermsStatus getAccountTermsStatus() {
        return this.results;
    }

    /**
     * Sets the status information of Slide SlideUserAccountTermsStatus.
     *
     * @param results The status of information of Slide SlideUserAccountTermsStatus.
     */
    public void setAccountTermsStatus(SlideUserAccountTermsStatus results) {
        this.results = results;

    }

    // -------------------------
    // implement Parcelable
    // -------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The status is placed as one Bundle entry, so its own Parcelable code decides how its
        // fields are written.
        Bundle b = new Bundle();
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountTermsResult> CREATOR =
            new Creator<SlideUserAccountTermsResult>() {
                public SlideUserAccountTermsResult createFromParcel(Parcel in) {
                    return new SlideUserAccountTermsResult(in);
                }

                public SlideUserAccountTermsResult[] newArray(int size) {
                    return new SlideUserAccountTermsResult[size];
                }
            };

    public SlideUserAccountTermsResult(Parcel in) {
        // Supplies a loader so getParcelable can build a SlideUserAccountTermsStatus from the
        // Bundle; the key must match the one used in writeToParcel.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
