/*
 * Holds the yes/no status of the terms request, tied by @SerializedName to the JSON key status,
 * and carries it through Android parcels by wrapping it in a Bundle under that key, which the
 * Parcel constructor behind CREATOR reads back.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserAccountTermsStatus implements Parcelable {

    @SerializedName("status")
    private boolean status;

    /**
     * Get {@link #status}
     *
     * @return {@link #status}
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * Set {@link #status}
     *
     * @param status Value to set
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Creates a new instance of SlideUserAccountTermsStatus
     */
    public SlideUserAccountTermsStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing one Bundle instead of a raw boolean means the reader must call readBundle, as
        // the Parcel constructor does.
        Bundle extras = new Bundle();
        extras.putBoolean("status", status);
        dest.writeBundle(extras);
    }

    public SlideUserAccountTermsStatus(Parcel in) {
        Bundle extras = in.readBundle(getClass().getClassLoader());
        // A missing key reads as false, the getBoolean default.
        this.status = extras.getBoolean("status");
    }

    public static final Parcelable.Creator<SlideUserAccountTermsStatus> CREATOR = new Parcelable
            .Creator<SlideUserAccountTermsStatus>() {
        public SlideUserAccountTermsStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountTermsStatus(in);
        }

        public SlideUserAccountTermsStatus[] newArray(final int size) {
            return new SlideUserAccountTermsStatus[size];
        }
    };
}
