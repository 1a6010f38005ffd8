package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Slide Coupon global counter data model.
 */
public class SlideCouponGlobalCounter implements Parcelable {
    /**
     * Counts are ints, so these fields cannot hold values above 2,147,483,647.
     */
    @SerializedName("delivery")
    private int delivery;
    @SerializedName("click")
    private int click;

    /**
     * Gets the number of delivery performances of this coupon.
     * @return delivery performances
     */
    public int getDeliveryCount() {
        return delivery;
    }

    /**
     * Gets the number of clicks on this coupon.
     * @return number of clicks of this coupon.
     */
    public int getClickCount() {
        return click;
    }

    /**
     * Sets the number of delivery performances of this coupon.
     * @param delivery number of delivery performances of this coupon.
     */
    public void setDeliveryCount(int delivery) {
        this.delivery = delivery;
    }

    /**
     * Sets the number of clicks on this coupon.
     * @param click number of clicks on this coupon.
     */
    public void setClickCount(int click) {
        this.click = click;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // These keys must match the reads in the Parcel constructor. A missing key reads back as
        // 0.
        bundle.putInt("delivery", delivery);
        bundle.putInt("click", click);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideCouponGlobalCounter> CREATOR = new Parcelable.Creator<SlideCouponGlobalCounter>() {
        @Override
        public SlideCouponGlobalCounter createFromParcel(Parcel in) {
            return new SlideCouponGlobalCounter(in);
        }

        @Override
        public SlideCouponGlobalCounter[] newArray(int size) {
            return new SlideCouponGlobalCounter[size];
        }
    };

    public SlideCouponGlobalCounter(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        delivery = bundle.getInt("delivery");
        click = bundle.getInt("click");
    }

    public SlideCouponGlobalCounter() { }
}
