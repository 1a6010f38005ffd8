/*
 * Maps the "results" object of an account-verify JSON response to a SlideUserAccountVerifyStatus
 * with Gson, and moves it between components as a Parcelable. The status is nested in a Bundle
 * under "results" when written and read back from that key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountVerifyResult implements Parcelable {

    @SerializedName("results")
    private SlideUserAccountVerifyStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountVerifyResult() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // The nested status supplies its own parceling, inherited from its base class.
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountVerifyResult(Parcel source) {
        // This class's loader lets the Bundle rebuild the nested status; an unset results comes
        // back null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    public static final Creator<SlideUserAccountVerifyResult> CREATOR = new
            Creator<SlideUserAccountVerifyResult>() {
                public SlideUserAccountVerifyResult
                createFromParcel(Parcel source) {
                    return new SlideUserAccountVerifyResult(source);
                }

                public SlideUserAccountVerifyResult[] newArray(int size) {
                    return new SlideUserAccountVerifyResult[size];
                }
            };


    // Getters and Setters
    public SlideUserAccountVerifyStatus getAccountVerifyStatus() {
        return this.results;
    }

    public void setAccountVerifyStatus(SlideUserAccountVerifyStatus results) {
        this.results = results;
    }

}
