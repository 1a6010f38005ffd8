/*
 * Wraps the PIN-check verification status that Gson deserializes from the JSON key "results",
 * exposed through getAccountVerifyPinCheckStatus and its setter. As a Parcelable, it writes that
 * status into a Bundle under "results". The Parcel constructor that CREATOR invokes reads the
 * Bundle back with the same key, so a change to the key on one side breaks the other.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountVerifyPinCheckStatus;

/**
 * Slide SlideUserAccountVerifyPinCheckResult
 */
public class SlideUserAccountVerifyPinCheckResult implements Parcelable {

    /**
     * Null unless Gson finds "results", the setter is called, or a parcel with a stored value is
     * read.
     */
    @SerializedName("results")
    private SlideUserAccountVerifyPinCheckStatus results;

    public SlideUserAccountVerifyPinCheckResult() {}

    /**
     * Retrieves the status of information of SlideUserAccountVerifyPinCheckStatus.
     */
    public SlideUserAccountVerifyPinCheckStatus getAccountVerifyPinCheckStatus() {
        return this.results;
    }

    /**
     * Sets the status information of VerifyPinCheck information.
     *
     * @param results The status information of VerifyPinCheck information.
     */
    public void setAccountVerifyPinCheckStatus(SlideUserAccountVerifyPinCheckStatus results) {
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
        // putParcelable requires SlideUserAccountVerifyPinCheckStatus to be Parcelable; a null
        // status is stored as null under the key.
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountVerifyPinCheckResult> CREATOR =
            new Creator<SlideUserAccountVerifyPinCheckResult>() {
                public SlideUserAccountVerifyPinCheckResult createFromParcel(Parcel in) {
                    return new SlideUserAccountVerifyPinCheckResult(in);
                }

                public SlideUserAccountVerifyPinCheckResult[] newArray(int size) {
                    return new SlideUserAccountVerifyPinCheckResult[size];
                }
            };

    public SlideUserAccountVerifyPinCheckResult(Parcel in) {
        // Giving the Bundle this class's loader allows it to recreate the nested PIN-check status;
        // without a "results" entry the field is null.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
