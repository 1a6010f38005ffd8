/*
 * Holds a pair of stamp counts, the current number and the maximum, filled by Gson from "current"
 * and "max" or by the setters. It parcels both ints through a Bundle so it can be nested inside
 * SlideMissionStatusStatus, and the Parcel constructor reads them back by the same keys.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionStamp implements Parcelable {

    public static final Creator<SlideMissionStamp> CREATOR =
            new Creator<SlideMissionStamp>() {
                @Override public SlideMissionStamp createFromParcel(final Parcel source) {

                    return new SlideMissionStamp(source);
                }

                @Override public SlideMissionStamp[] newArray(final int size) {

                    return new SlideMissionStamp[size];
                }
            };
    @SerializedName("current")
    private int current;
    /**
     * Nothing here checks that current stays at or below max; both values are stored as given.
     */
    @SerializedName("max")
    private int max;

    public SlideMissionStamp() {
    }

    public int getCurrent() {

        return this.current;
    }

    public int getMax() {

        return this.max;
    }

    public void setCurrent(int current) {

        this.current = current;
    }

    public void setMax(int max) {

        this.max = max;
    }

    @Override public int describeContents() {

        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        final Bundle bundle = new Bundle();
        bundle.putInt("current", this.current);
        bundle.putInt("max", this.max);
        dest.writeBundle(bundle);
    }

    public SlideMissionStamp(Parcel in) {

        // A missing key reads as 0, so an empty bundle gives current and max of zero.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.current = bundle.getInt("current");
        this.max = bundle.getInt("max");
    }
}
