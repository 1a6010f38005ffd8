/*
 * Holds a list of coupons that Gson reads from the "results" JSON field, on top of the list-result
 * base class's own data, and parcels both. The parent's data is written first and read first,
 * followed by one Bundle holding the coupon list. Both sides must keep that order, or the reader
 * will misread the parcel.
 */
package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.ads.model.SlideCoupon;

public class SlideCouponListResult extends SlideAbstractListResult {

    /**
     * Starts as an empty list so addCoupon works on a new instance. The field is an ArrayList
     * because Bundle.putParcelableArrayList accepts only that type.
     */
    @SerializedName("results")
    private ArrayList<SlideCoupon> results = new ArrayList<SlideCoupon>();

    public SlideCouponListResult() {
        super();
    }

    /**
     * Adds coupon.
     *
     * @param slideCoupon Coupon to add.
     */
    public void addCoupon(final SlideCoupon slideCoupon) {
        this.results.add(slideCoupon);
    }

    /**
     * Gets the results list.
     *
     * @return List of {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCoupon} instances.
     */
    public List<SlideCoupon> getCouponList() {
        // Returns the live list rather than a copy, so edits by the caller change this result.
        return results;
    }

    /**
     * Sets the results list.
     *
     * @param items List of {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCoupon} instances.
     */
    public void setCouponList(final List<SlideCoupon> items) {
        // Copies into a new ArrayList, so later changes to the caller's list don't show here; a
        // null argument throws NullPointerException from the copy constructor.
        this.results = new ArrayList<SlideCoupon>(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", this.results);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideCouponListResult> CREATOR = new Parcelable.Creator<SlideCouponListResult>() {
        @Override
        public SlideCouponListResult createFromParcel(Parcel source) {
            return new SlideCouponListResult(source);
        }

        @Override
        public SlideCouponListResult[] newArray(int size) {
            return new SlideCouponListResult[size];
        }
    };

    @SuppressWarnings("ConstantConditions")
    public SlideCouponListResult(Parcel source) {
        super(source);
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.results = bundle.getParcelableArrayList("results");
    }
}
