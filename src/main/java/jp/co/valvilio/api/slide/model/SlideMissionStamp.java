/*
 * Holds a pair of stamp counts, current and max, decoded by Gson from keys of the same names and
 * parcelled as two ints in a Bundle; SlideMissionStatusStatus nests one of these.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionStamp implements Parcelable {

    @SerializedName("current")
    private int current;

    @SerializedName("max")
    private int max;

    public static final Parcelable.Creator<SlideMissionStamp> CREATOR = new Parcelable.Creator<SlideMissionStamp>() {
        public SlideMissionStamp createFromParcel(Parcel in) {
            return new SlideMissionStamp(in);
        }

        public SlideMissionStamp[] newArray(int size) {
            return new SlideMissionStamp[size];
        }
    };

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public SlideMissionStamp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putInt("current", current);
        bundle.putInt("max", max);
        out.writeBundle(bundle);
    }

    public SlideMissionStamp(final Parcel in) {
        // Keys are read back by name, so a Bundle missing either key gives 0 for that value.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        current = bundle.getInt("current");
        max = bundle.getInt("max");
    }
}
