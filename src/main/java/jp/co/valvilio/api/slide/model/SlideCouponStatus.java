/*
 * Wraps a coupon's global counter of deliveries and clicks, parsed from the JSON "globalCounter"
 * object and parcelled as a nested Parcelable inside a Bundle.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SlideCouponStatus implements Parcelable {

    @SerializedName("globalCounter")
    private SlideCouponGlobalCounter globalCounter;

    public SlideCouponStatus() {
    }

    public SlideCouponGlobalCounter getGlobalCounter() {
        return globalCounter;
    }

    public void setGlobalCounter(SlideCouponGlobalCounter counter) {
        globalCounter = counter;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flag) {
        Bundle bundle = new Bundle();
        // The counter is flattened by its own writeToParcel into this Bundle.
        bundle.putParcelable("globalCounter", globalCounter);
        dest.writeBundle(bundle);
    }

    public SlideCouponStatus(Parcel bundle) {
        super();

        // Passing this class's loader lets the nested counter be recreated through its CREATOR
        // when it is read.
        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        globalCounter = b.getParcelable("globalCounter");
    }

    public static final Creator<SlideCouponStatus> CREATOR = new Creator<SlideCouponStatus>() {
        public SlideCouponStatus createFromParcel(Parcel in) {
            return new SlideCouponStatus(in);
        }

        public SlideCouponStatus[] newArray(int size) {
            return new SlideCouponStatus[size];
        }
    };

}
