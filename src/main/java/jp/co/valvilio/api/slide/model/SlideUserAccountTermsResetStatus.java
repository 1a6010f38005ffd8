/*
 * Holds one boolean "status" flag from a terms-reset response and parcels it through a Bundle
 * keyed "status".
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountTermsResetStatus implements Parcelable {

    /**
     * Stays false when the JSON omits the key, as the primitive default.
     */
    @SerializedName("status")
    private boolean status;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountTermsResetStatus() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value is put in a Bundle rather than written raw, so the reader looks it up by key
        // instead of by position.
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountTermsResetStatus(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        // getBoolean yields false for a missing key, so a Bundle without "status" reads the same
        // as an explicit false.
        status = bundle.getBoolean("status");
    }

    public static final Creator<SlideUserAccountTermsResetStatus> CREATOR = new
            Creator<SlideUserAccountTermsResetStatus>() {
                public SlideUserAccountTermsResetStatus
                createFromParcel(Parcel source) {
                    return new SlideUserAccountTermsResetStatus(source);
                }

                public SlideUserAccountTermsResetStatus[] newArray(int size) {
                    return new SlideUserAccountTermsResetStatus[size];
                }
            };

    // Getters and Setters
    public boolean getStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
