package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Slide Coupon image data model.
 */
public class SlideCouponImageSet implements Parcelable {
    /**
     * Each field holds a URL string exactly as received, with no parsing or checks here. Any of
     * them is null when the JSON leaves it out.
     */
    @SerializedName("couponImage")
    private String couponImage;
    @SerializedName("eyecatchImage")
    private String eyecatchImage;
    @SerializedName("logo")
    private String logo;

    /**
     * Gets the URL address to this Slide Coupon's image.
     * @return a URL address pointing to this Slide Coupon's image on the network.
     */
    public String getCouponImage() {
        return couponImage;
    }

    /**
     * Gets the URL address to this Slide Coupon's eye-catch image.
     * @return a URL address pointing to this Slide Coupon's eye-catch image on the network.
     */
    public String getEyecatchImage() {
        return eyecatchImage;
    }

    /**
     * Gets the URL address to advertiser/brand logo image of this Slide Coupon.
     * @return a URL address pointing to the advertiser/brand logo image on the network.
     */
    public String getLogoImage() {
        // The method is named LogoImage, but the field, the JSON key and the Bundle key are all
        // "logo".
        return logo;
    }

    /**
     * Sets the URL address to this Slide Coupon's image.
     * @param couponImage a URL address points to this Slide Coupon's image on the Internet.
     */
    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    /**
     * Sets the URL address to this Slide Coupon's eye-catch image.
     * @param eyecatchImage a URL address points to this Slide Coupon's eye-catch image on the Internet.
     */
    public void setEyecatchImage(String eyecatchImage) {
        this.eyecatchImage = eyecatchImage;
    }

    /**
     * Sets the URL address to advertiser/brand logo image of this Slide Coupon.
     * @param logo a URL address points to the advertiser/brand logo image on the Internet.
     */
    public void setLogoImage(String logo) {
        // Stores the value as given, with no length or format check, unlike the setters of
        // SlideCouponDetail.
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // These keys must match the reads in the Parcel constructor. A missing key reads back as
        // null.
        bundle.putString("couponImage", couponImage);
        bundle.putString("eyecatchImage", eyecatchImage);
        bundle.putString("logo", logo);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideCouponImageSet> CREATOR = new Parcelable.Creator<SlideCouponImageSet>() {
        @Override
        public SlideCouponImageSet createFromParcel(Parcel in) {
            return new SlideCouponImageSet(in);
        }

        @Override
        public SlideCouponImageSet[] newArray(int size) {
            return new SlideCouponImageSet[size];
        }
    };

    public SlideCouponImageSet(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());

        couponImage = bundle.getString("couponImage");
        eyecatchImage = bundle.getString("eyecatchImage");
        logo = bundle.getString("logo");
    }

    public SlideCouponImageSet() { }
}
