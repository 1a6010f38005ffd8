package jp.co.valvilio.api.sps.slide.logging.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for slide logging status.
 */
public class SlideLoggingStatus implements Parcelable {

    /**
     * JSON Key: logging status.
     */
    @SerializedName("status")
    private boolean status;

    public SlideLoggingStatus() {}

    /**
     * Gets status. status is logging status.
     *
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Sets status. status is logging status.
     *
     * @param status status
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flag is stored in a Bundle under "status", the key the Parcel constructor reads
        // back.
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        out.writeBundle(bundle);
    }

    /**
     * Creator for SlideLoggingStatus.
     */
    public static final Parcelable.Creator<SlideLoggingStatus> CREATOR =
            new Parcelable.Creator<SlideLoggingStatus>() {
        @Override
        public SlideLoggingStatus createFromParcel(Parcel in) {
            return new SlideLoggingStatus(in);
        }

        @Override
        public SlideLoggingStatus[] newArray(int size) {
            return new SlideLoggingStatus[size];
        }
    };

    public SlideLoggingStatus(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // getBoolean falls back to false when the key is absent, so a Bundle without "status"
        // yields a false status.
        status = bundle.getBoolean("status");
    }
}
