/*
 * Wraps a single SlideMissionStamp under the JSON key "stamp", filled by Gson or by setStamp.
 * Parceling puts the stamp into a Bundle as a nested Parcelable, and the Parcel constructor takes
 * it back out.
 */
package jp.co.valvilio.api.sps.slide.mission.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionStatusStatus implements Parcelable {

    public static final Creator<SlideMissionStatusStatus> CREATOR =
            new Creator<SlideMissionStatusStatus>() {
                @Override public SlideMissionStatusStatus createFromParcel(final Parcel source) {

                    return new SlideMissionStatusStatus(source);
                }

                @Override public SlideMissionStatusStatus[] newArray(final int size) {

                    return new SlideMissionStatusStatus[size];
                }
            };

    @SerializedName("stamp")
    private SlideMissionStamp stamp;

    public SlideMissionStatusStatus() {
    }

    /**
     * Returns the held stamp object itself, so changes made to it show up in this wrapper.
     */
    public SlideMissionStamp getStamp() {
        return this.stamp;
    }

    public void setStamp(SlideMissionStamp stamp) {
        this.stamp = stamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("stamp", this.stamp);
        dest.writeBundle(bundle);
    }

    public SlideMissionStatusStatus(Parcel in) {
        // The class loader is needed here so the Bundle can rebuild the nested SlideMissionStamp
        // through its CREATOR.
        final Bundle bundle = in.readBundle(this.getClass().getClassLoader());
        this.stamp = bundle.getParcelable("stamp");
    }
}
