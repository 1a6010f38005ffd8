/*
 * Holds two counts for a coupon, deliveries and clicks, parsed from the JSON names "delivery" and
 * "click" and copied through a Bundle under the same keys when parcelled.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SlideCouponGlobalCounter implements Parcelable {

    @SerializedName("delivery")
    private int delivery;
    @SerializedName("click")
    private int click;

    public SlideCouponGlobalCounter() {
    }

    /**
     * The accessor names add "Count", but they read and write the click and delivery fields
     * directly.
     */
    public int getClickCount() {
        return click;
    }

    public int getDeliveryCount() {
        return delivery;
    }

    public void setClickCount(int count) {
        click = count;
    }

    public void setDeliveryCount(int count) {
        delivery = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Both counts travel in one Bundle; the constructor below reads the same two keys, and a
        // missing key reads as 0.
        Bundle bundle = new Bundle();
        bundle.putInt("delivery", delivery);
        bundle.putInt("click", click);
        dest.writeBundle(bundle);
    }

    public SlideCouponGlobalCounter(Parcel bundle) {
        super();

        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        delivery = b.getInt("delivery");
        click = b.getInt("click");
    }

    public static final Creator<SlideCouponGlobalCounter> CREATOR = new Creator<SlideCouponGlobalCounter>() {
        public SlideCouponGlobalCounter createFromParcel(Parcel in) {
            return new SlideCouponGlobalCounter(in);
        }

        public SlideCouponGlobalCounter[] newArray(int size) {
            return new SlideCouponGlobalCounter[size];
        }
    };

}
