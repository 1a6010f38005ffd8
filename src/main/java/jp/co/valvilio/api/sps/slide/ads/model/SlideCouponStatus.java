package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Slide Coupon status data model.
 */
public class SlideCouponStatus implements Parcelable {
    /**
     * The only field, and null when the JSON has no "globalCounter".
     */
    @SerializedName("globalCounter")
    private SlideCouponGlobalCounter globalCounter;

    /**
     * Gets the global counter data of this Slide Coupon.
     * @return {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCouponGlobalCounter SlideCouponGlobalCounter}
     * object containing Slide Coupon's counter data.
     */
    public SlideCouponGlobalCounter getGlobalCounter() {
        return globalCounter;
    }

    /**
     * Sets the global counter data of this Slide Coupon.
     * @param globalCounter coupon's counter.
     */
    public void setGlobalCounter(SlideCouponGlobalCounter globalCounter) {
        this.globalCounter = globalCounter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // Written as a nested Parcelable. The constructor reads it back with this class's loader
        // so that SlideCouponGlobalCounter can be created.
        bundle.putParcelable("globalCounter", globalCounter);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideCouponStatus> CREATOR = new Parcelable.Creator<SlideCouponStatus>() {
        @Override
        public SlideCouponStatus createFromParcel(Parcel in) {
            return new SlideCouponStatus(in);
        }

        @Override
        public SlideCouponStatus[] newArray(int size) {
            return new SlideCouponStatus[size];
        }
    };

    public SlideCouponStatus(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());

        globalCounter = (SlideCouponGlobalCounter)bundle.getParcelable("globalCounter");
    }

    public SlideCouponStatus() { }
}
