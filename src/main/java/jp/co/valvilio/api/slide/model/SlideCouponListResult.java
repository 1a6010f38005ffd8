/*
 * Extends the shared list result with the coupons from the JSON "results" array. When parcelled,
 * the parent's data is written first and then a Bundle with the coupons, and the Parcel
 * constructor reads them in that same order.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideCouponListResult extends SlideAbstractListResult {

    @SerializedName("results")
    private ArrayList<SlideCoupon> results;

    public SlideCouponListResult() {
        results = new ArrayList<>();
    }

    public void addCoupon(SlideCoupon coupon) {
        results.add(coupon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SlideCoupon> getCouponList() {
        // Returns the stored list itself, so changes made by the caller change this result.
        return results;
    }

    public void setCouponList(List<SlideCoupon> couponList) {
        // Copies the given list, so later changes to the argument do not reach this object; a null
        // list throws NullPointerException.
        results = new ArrayList<SlideCoupon>(couponList);
    }

    public void writeToParcel(Parcel dest, int flag) {
        super.writeToParcel(dest, flag);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", results);
        dest.writeBundle(bundle);
    }

    public SlideCouponListResult(Parcel bundle) {
        // Must run before reading the Bundle, because the parent's data comes first in the Parcel.
        super(bundle);

        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        results = b.getParcelableArrayList("results");
    }

    public static final Parcelable.Creator<SlideCouponListResult> CREATOR = new Parcelable.Creator<SlideCouponListResult>() {
        public SlideCouponListResult createFromParcel(Parcel in) {
            return new SlideCouponListResult(in);
        }

        public SlideCouponListResult[] newArray(int size) {
            return new SlideCouponListResult[size];
        }
    };

}
