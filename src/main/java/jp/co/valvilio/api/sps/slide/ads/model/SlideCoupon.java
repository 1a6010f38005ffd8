package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Slide Coupon data model.
 */
public class SlideCoupon implements Parcelable {
    @SerializedName("couponId")
    private long couponId;
    @SerializedName("viewingRank")
    private int viewingRank;
    /**
     * Despite its name, this field holds a SlideCouponImageSet, not a URL string. Both the JSON
     * key and the Bundle key are "imageUrl".
     */
    @SerializedName("imageUrl")
    private SlideCouponImageSet imageUrl;
    @SerializedName("detail")
    private SlideCouponDetail detail;
    @SerializedName("status")
    private SlideCouponStatus status;

    /**
     * Gets the ID of this Slide Coupon.
     * @return coupon ID
     */
    public long getCouponId() {
        return couponId;
    }

    /**
     * Gets the viewing rank of this Slide Coupon.
     * @return the rank of Slide Coupon.
     */
    public int getViewingRank() {
        return viewingRank;
    }

    /**
     * Gets the reference to coupon images of this Slide Coupon.
     * @return a reference to Slide Coupon images.
     */
    public SlideCouponImageSet getImageUrl() {
        return imageUrl;
    }

    /**
     * Gets the {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCouponDetail SlideCouponDetail}
     * object which contains Slide Coupon's metadata.
     * @return a object contains Slide Coupon metadata.
     */
    public SlideCouponDetail getDetail() {
        return detail;
    }

    /**
     * Gets the {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCouponStatus SlideCouponStatus}
     * object which contains Slide Coupon status.
     * @return an object contains Slide Coupon status.
     */
    public SlideCouponStatus getStatus() {
        return status;
    }

    /**
     * Sets the ID of Slide Coupon.
     * @param couponId coupon ID value
     */
    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    /**
     * Sets the viewing rank of this Slide Coupon.
     * @param viewingRank view rank
     */
    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }

    /**
     * Sets the reference to coupon images of this Slide Coupon.
     * @param imageUrl references to Slide Coupon images.
     */
    public void setImageUrl(SlideCouponImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Sets the {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCouponDetail SlideCouponDetail}
     * object which contains metadata set to this Slide Coupon object.
     * @param detail metadata of this Slide Coupon.
     */
    public void setDetail(SlideCouponDetail detail) {
        this.detail = detail;
    }

    /**
     * Sets the {@link jp.co.valvilio.api.sps.slide.ads.model.SlideCouponStatus SlideCouponStatus}
     * object which contains Slide Coupon status.
     * @param status an object contains Slide Coupon status.
     */
    public void setStatus(SlideCouponStatus status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The detail, image set and status are written as nested Parcelables inside the Bundle.
        // Any of them may be null and then reads back as null.
        Bundle bundle = new Bundle();

        bundle.putLong("couponId", couponId);
        bundle.putInt("viewingRank", viewingRank);
        bundle.putParcelable("detail", detail);
        bundle.putParcelable("imageUrl", imageUrl);
        bundle.putParcelable("status", status);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideCoupon> CREATOR = new Parcelable.Creator<SlideCoupon>() {
        @Override
        public SlideCoupon createFromParcel(Parcel in) {
            return new SlideCoupon(in);
        }

        @Override
        public SlideCoupon[] newArray(int size) {
            return new SlideCoupon[size];
        }
    };

    public SlideCoupon(Parcel source) {
        // Passing this class's loader lets the Bundle find the nested model classes when it
        // unparcels them. Without a loader, getParcelable may be unable to create them.
        Bundle bundle = source.readBundle(getClass().getClassLoader());

        couponId = bundle.getLong("couponId");
        viewingRank = bundle.getInt("viewingRank");
        // These casts rely on each key holding the type that writeToParcel stored under it.
        detail = (SlideCouponDetail)bundle.getParcelable("detail");
        imageUrl = (SlideCouponImageSet)bundle.getParcelable("imageUrl");
        status = (SlideCouponStatus)bundle.getParcelable("status");
    }

    public SlideCoupon() { }
}
