/*
 * Holds the stamp part of a mission status response as one SlideMissionStamp. It is decoded from
 * the JSON key stamp and parcelled by nesting that object in a Bundle under the same key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionStatusStatus implements Parcelable {
    @SerializedName("stamp")
    private SlideMissionStamp stamp;

    public static final Parcelable.Creator<SlideMissionStatusStatus> CREATOR = new Parcelable.Creator<SlideMissionStatusStatus>() {
        public SlideMissionStatusStatus createFromParcel(Parcel in) {
            return new SlideMissionStatusStatus(in);
        }

        public SlideMissionStatusStatus[] newArray(int size) {
            return new SlideMissionStatusStatus[size];
        }
    };

    public SlideMissionStamp getStamp() {
        return stamp;
    }

    public void setStamp(SlideMissionStamp stamp) {
        this.stamp = stamp;
    }

    public SlideMissionStatusStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        // Nests SlideMissionStamp, which writes its current and max values through its own Bundle.
        bundle.putParcelable("stamp", stamp);
        out.writeBundle(bundle);
    }

    public SlideMissionStatusStatus(final Parcel in) {
        // getClass().getClassLoader() lets the Bundle resolve SlideMissionStamp; stamp is null if
        // it was null when written.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        stamp = bundle.getParcelable("stamp");
    }
}
