/*
 * Carries the account update status that Gson reads from the JSON key "results", with
 * getAccountUpdateStatus and setAccountUpdateStatus as plain accessors. To move between components
 * it parcels itself as a single Bundle entry keyed "results". The Parcel constructor, reached
 * through CREATOR, reads that Bundle back, so both sides depend on the same key string.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountUpdateStatus;

/**
 * Slide SlideUserAccountUpdateResult
 */
public class SlideUserAccountUpdateResult implements Parcelable{

    /**
     * Starts null and stays null if the server reply omits "results"; nothing here checks for null
     * before it is used.
     */
    @SerializedName("results")
    private SlideUserAccountUpdateStatus results;

    public SlideUserAccountUpdateResult() {}

    /**
     * Retrieves the status of information of SlideUserAccountUpdateStatus.
     */
    public SlideUserAccountUpdateStatus getAccountUpdateStatus() {
        return this.results;
    }

    /**
     * Sets the status of information of SlideUserAccountUpdateStatus.
     *
     * @param results The status of information of SlideUserAccountUpdateStatus.
     */
    public void setAccountUpdateStatus(SlideUserAccountUpdateStatus results) {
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
        // A keyed Bundle is written instead of raw fields, so the reader finds the status by name.
        Bundle b = new Bundle();
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountUpdateResult> CREATOR =
            new Creator<SlideUserAccountUpdateResult>() {
                public SlideUserAccountUpdateResult createFromParcel(Parcel in) {
                    return new SlideUserAccountUpdateResult(in);
                }

                public SlideUserAccountUpdateResult[] newArray(int size) {
                    return new SlideUserAccountUpdateResult[size];
                }
            };

    public SlideUserAccountUpdateResult(Parcel in) {
        // The loader lets the Bundle resolve SlideUserAccountUpdateStatus when unparcelling; a
        // missing entry gives null.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
