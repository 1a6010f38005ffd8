/*
 * Groups one coupon's id and viewing rank with its detail, image set and status objects, each
 * parsed from the JSON names on the fields. writeToParcel stores the two numbers and the three
 * nested Parcelables in one Bundle. The Parcel constructor reads them back under the same keys, so
 * the nested objects are rebuilt through their own CREATOR fields.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideCoupon implements Parcelable {

    @SerializedName("couponId")
    private long couponId;
    @SerializedName("viewingRank")
    private int viewingRank;
    @SerializedName("detail")
    private SlideCouponDetail detail;
    @SerializedName("imageUrl")
    private SlideCouponImageSet imageUrl;
    @SerializedName("status")
    private SlideCouponStatus status;

    public SlideCoupon() {
    }

    public long getCouponId() {
        return couponId;
    }

    public SlideCouponDetail getDetail() {
        return detail;
    }

    public SlideCouponImageSet getImageUrl() {
        return imageUrl;
    }

    public SlideCouponStatus getStatus() {
        return status;
    }

    public int getViewingRank() {
        return viewingRank;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setDetail(SlideCouponDetail detail) {
        this.detail = detail;
    }

    public void setImageUrl(SlideCouponImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStatus(SlideCouponStatus status) {
        this.status = status;
    }

    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flag) {
        Bundle bundle = new Bundle();
        bundle.putLong("couponId", couponId);
        bundle.putInt("viewingRank", viewingRank);
        // Nested objects go in as Parcelables, so each one is flattened by its own writeToParcel
        // into this Bundle.
        bundle.putParcelable("detail", detail);
        bundle.putParcelable("imageUrl", imageUrl);
        bundle.putParcelable("status", status);
        dest.writeBundle(bundle);
    }

    public SlideCoupon(Parcel bundle) {
        super();

        // This class's loader is handed over so the nested Parcelable values can be found and
        // recreated when they are read.
        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        // Keys here must match the ones used in writeToParcel; a missing key yields 0 for the two
        // numbers.
        couponId = b.getLong("couponId");
        viewingRank = b.getInt("viewingRank");
        detail = b.getParcelable("detail");
        imageUrl = b.getParcelable("imageUrl");
        status = b.getParcelable("status");
    }

    public static final Creator<SlideCoupon> CREATOR = new Creator<SlideCoupon>() {
        public SlideCoupon createFromParcel(Parcel in) {
            return new SlideCoupon(in);
        }

        public SlideCoupon[] newArray(int size) {
            return new SlideCoupon[size];
        }
    };

}
