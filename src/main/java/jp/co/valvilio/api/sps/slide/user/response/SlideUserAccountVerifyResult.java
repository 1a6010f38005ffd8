/*
 * Holds the account verification status that Gson maps from the JSON key "results", and it can
 * also be built directly from a status value. Parcelling stores that status in a Bundle under
 * "results". writeToParcel and the Parcel constructor, reached through CREATOR, use the same key,
 * so the three constructors differ only in where the value comes from.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountVerifyStatus;

/**
 * Slide SlideUserAccountVerifyResult
 */
public class SlideUserAccountVerifyResult implements Parcelable {

    /**
     * Null after the no-arg constructor until Gson or setAccountVerifyStatus sets it; the value
     * constructor may also pass null.
     */
    @SerializedName("results")
    private SlideUserAccountVerifyStatus results;

    public SlideUserAccountVerifyResult() {}

    /**
     * Retrieves the status of Slide SlideUserAccountVerifyResult.
     */
    public SlideUserAccountVerifyStatus getAccountVerifyStatus() {
        return this.results;
    }

    /**
     * Sets the status of information of Slide SlideUserAccountVerifyResult.
     *
     * @param results The status of information of Slide SlideUserAccountVerifyResult.
     */
    public void setAccountVerifyStatus(SlideUserAccountVerifyStatus results) {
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
        Bundle b = new Bundle();
        // The status is written as one Bundle entry, so only the key "results" has to match the
        // reader.
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountVerifyResult> CREATOR =
            new Creator<SlideUserAccountVerifyResult>() {
                public SlideUserAccountVerifyResult createFromParcel(Parcel in) {
                    return new SlideUserAccountVerifyResult(in);
                }

                public SlideUserAccountVerifyResult[] newArray(int size) {
                    return new SlideUserAccountVerifyResult[size];
                }
            };

    /**
     * Stores the given status as is, with no null check; writeToParcel writes it the same way as a
     * value from Gson.
     */
    public SlideUserAccountVerifyResult(SlideUserAccountVerifyStatus value) {
        this.results = value;
    }

    public SlideUserAccountVerifyResult(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        // The class loader lets the Bundle rebuild a SlideUserAccountVerifyStatus; if "results" is
        // absent, the field becomes null.
        results = b.getParcelable("results");
    }
}
