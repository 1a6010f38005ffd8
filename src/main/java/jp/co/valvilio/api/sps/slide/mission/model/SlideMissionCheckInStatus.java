/*
 * Carries the outcome of a check-in: a success flag, the stamps granted and the running stamp
 * total, filled by Gson from JSON or by the setters. It passes between Android components as a
 * Parcelable. writeToParcel packs the three values into a Bundle, and the Parcel constructor that
 * CREATOR calls unpacks them.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionCheckInStatus implements Parcelable {

    public static final Creator<SlideMissionCheckInStatus> CREATOR =
            new Creator<SlideMissionCheckInStatus>() {
                @Override
                public SlideMissionCheckInStatus createFromParcel(final Parcel source) {
                    return new SlideMissionCheckInStatus(source);
                }

                @Override
                public SlideMissionCheckInStatus[] newArray(final int size) {
                    return new SlideMissionCheckInStatus[size];
                }
            };

    @SerializedName("status")
    private boolean status;
    @SerializedName("grantedStamp")
    private int grantedStamp;
    /**
     * The JSON key is "current" while the field is totalStamp. The Bundle reuses "current" as its
     * key too, so writeToParcel and the Parcel constructor must keep that same spelling.
     */
    @SerializedName("current")
    private int totalStamp;

    public SlideMissionCheckInStatus() {
    }

    public int getGrantedStamp() {
        return this.grantedStamp;
    }

    public int getTotalStamp() {
        return this.totalStamp;
    }

    public boolean isStatus() {
        return this.status;
    }

    @SuppressWarnings("All")
    public void setGrantedStamp(int grantedStamp) {
        this.grantedStamp = grantedStamp;
    }

    @SuppressWarnings("All")
    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTotalStamp(int totalStamp) {
        this.totalStamp = totalStamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("status", this.status);
        bundle.putInt("grantedStamp", this.grantedStamp);
        bundle.putInt("current", this.totalStamp);
        dest.writeBundle(bundle);
    }

    public SlideMissionCheckInStatus(Parcel in) {
        // Bundle lookups give false or 0 for an absent key, so a bundle without these entries
        // yields a status of false and zero stamps rather than an error.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.status = bundle.getBoolean("status");
        this.grantedStamp = bundle.getInt("grantedStamp");
        this.totalStamp = bundle.getInt("current");
    }
}
