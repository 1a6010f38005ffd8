/*
 * Holds one boolean flag read from a JSON "status" key and lets it pass between Android components
 * as a Parcelable. The parcel form is a Bundle keyed "status": writeToParcel writes it and the
 * Parcel constructor reads it back, so both must use the same key.
 */
package jp.co.valvilio.api.sps.common.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAliveCheckStatus implements Parcelable {
    @SerializedName("status")
    private boolean status;

    public SlideAliveCheckStatus() {}

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static final Creator<SlideAliveCheckStatus> CREATOR = new Creator<SlideAliveCheckStatus>() {
        @Override
        public SlideAliveCheckStatus createFromParcel(Parcel in) {
            return new SlideAliveCheckStatus(in);
        }

        @Override
        public SlideAliveCheckStatus[] newArray(int size) {
            return new SlideAliveCheckStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putBoolean("status", status);
        dest.writeBundle(data);
    }

    public SlideAliveCheckStatus(Parcel in) {
        // Passing this class's loader makes the Bundle unpack with it, and a missing "status" key
        // reads as false.
        Bundle data = in.readBundle(getClass().getClassLoader());
        status = data.getBoolean("status");
    }
}
