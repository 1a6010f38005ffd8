/*
 * Holds the result of a mission check-in, decoded by Gson from the JSON keys status, grantedStamp
 * and current, and carries it between Android components as a Parcelable. writeToParcel packs all
 * three fields into one Bundle under those same keys. The Parcel constructor, reached through
 * CREATOR, reads them back by key, so the key names must stay the same in both methods.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionCheckInStatus implements Parcelable {
    @SerializedName("status")
    private boolean status;

    @SerializedName("grantedStamp")
    private int grantedStamp;

    /**
     * The JSON and Bundle key is current while the field is totalStamp; renaming the key in only
     * one of its three uses breaks decoding or unparcelling.
     */
    @SerializedName("current")
    private int totalStamp;

    public static final Parcelable.Creator<SlideMissionCheckInStatus> CREATOR = new Parcelable.Creator<SlideMissionCheckInStatus>() {
        public SlideMissionCheckInStatus createFromParcel(Parcel in) {
            return new SlideMissionCheckInStatus(in);
        }

        public SlideMissionCheckInStatus[] newArray(int size) {
            return new SlideMissionCheckInStatus[size];
        }
    };

    public int getGrantedStamp() {
        return grantedStamp;
    }

    public int getTotalStamp() {
        return totalStamp;
    }

    public void setGrantedStamp(int grantedStamp) {
        this.grantedStamp = grantedStamp;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(final boolean status) {
        this.status = status;
    }

    public void setTotalStamp(final int totalStamp) {
        this.totalStamp = totalStamp;
    }

    public SlideMissionCheckInStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        bundle.putInt("grantedStamp", grantedStamp);
        bundle.putInt("current", totalStamp);
        out.writeBundle(bundle);
    }

    public SlideMissionCheckInStatus(final Parcel in) {
        // Keys are read by name, so their order here need not match writeToParcel; a missing key
        // leaves the value false or 0.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        status = bundle.getBoolean("status");
        grantedStamp = bundle.getInt("grantedStamp");
        totalStamp = bundle.getInt("current");
    }
}
