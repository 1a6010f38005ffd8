/*
 * Holds one boolean that Gson reads from the JSON key status and that travels through a Parcel
 * inside a Bundle under the same key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAliveCheckStatus implements Parcelable {

    public static final Creator<SlideAliveCheckStatus> CREATOR = new Creator<SlideAliveCheckStatus>() {

        @Override
        public SlideAliveCheckStatus createFromParcel(Parcel parcel) {

            return new SlideAliveCheckStatus(parcel);
        }

        @Override
        public SlideAliveCheckStatus[] newArray(int i) {
            return new SlideAliveCheckStatus[i];
        }
    };

    /**
     * Stays false when the JSON has no status key, since Gson leaves unset primitives at their
     * default.
     */
    @SerializedName("status")
    private boolean status;

    public SlideAliveCheckStatus() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);

        parcel.writeBundle(bundle);
    }

    public SlideAliveCheckStatus(Parcel parcel) {

        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        // Bundle.getBoolean yields false when the key is absent, so a mismatched key reads back as
        // false instead of failing.
        status = bundle.getBoolean("status");
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public boolean isStatus() {

        return status;
    }

    public void setStatus(boolean status) {

        this.status = status;
    }
}
