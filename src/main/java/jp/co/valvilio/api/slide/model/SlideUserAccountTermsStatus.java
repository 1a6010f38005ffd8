/*
 * Holds the boolean "status" of a terms response and parcels it through a Bundle under the key
 * "status".
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountTermsStatus implements Parcelable {

    /**
     * A JSON body without "status" leaves this at false.
     */
    @SerializedName("status")
    private boolean status;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountTermsStatus() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // Stored by key inside a Bundle, so reading does not depend on the order of values within
        // the parcel.
        bundle.putBoolean("status", status);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountTermsStatus(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        // A Bundle lacking "status" yields false here, which cannot be told apart from a stored
        // false.
        status = bundle.getBoolean("status");
    }

    public static final Creator<SlideUserAccountTermsStatus> CREATOR = new
            Creator<SlideUserAccountTermsStatus>() {
                public SlideUserAccountTermsStatus
                createFromParcel(Parcel source) {
                    return new SlideUserAccountTermsStatus(source);
                }

                public SlideUserAccountTermsStatus[] newArray(int size) {
                    return new SlideUserAccountTermsStatus[size];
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
