/*
 * Holds the yes/no reply of the reset-terms request, which @SerializedName ties to the JSON key
 * status, and carries it across Android parcels inside a Bundle under that same key; the Parcel
 * constructor, reached through CREATOR, reads back what writeToParcel wrote.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Stores the status reply from the reset terms request.
 */
public class SlideUserAccountTermsResetStatus implements Parcelable {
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
     * Creates a new instance of SlideUserAccountTermsResetStatus
     */
    public SlideUserAccountTermsResetStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle extras = new Bundle();
        // The value is stored by name inside a Bundle, so reading it back depends on this key
        // matching the one the Parcel constructor asks for.
        extras.putBoolean("status", status);
        dest.writeBundle(extras);
    }

    public SlideUserAccountTermsResetStatus(Parcel in) {
        Bundle extras = in.readBundle(getClass().getClassLoader());
        // A Bundle without the status key yields false here, the getBoolean default.
        this.status = extras.getBoolean("status");
    }

    public static final Parcelable.Creator<SlideUserAccountTermsResetStatus> CREATOR = new Parcelable
            .Creator<SlideUserAccountTermsResetStatus>() {
        public SlideUserAccountTermsResetStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountTermsResetStatus(in);
        }

        public SlideUserAccountTermsResetStatus[] newArray(final int size) {
            return new SlideUserAccountTermsResetStatus[size];
        }
    };
}
