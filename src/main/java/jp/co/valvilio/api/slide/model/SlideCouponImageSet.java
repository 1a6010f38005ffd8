/*
 * Holds three image strings for a coupon, the coupon image, the eye-catch image and the logo,
 * parsed from JSON and parcelled by name through a Bundle.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SlideCouponImageSet implements Parcelable {

    @SerializedName("couponImage")
    private String couponImage;
    @SerializedName("eyecatchImage")
    private String eyecatchImage;
    /**
     * The JSON and Bundle key is "logo", while the accessors are named getLogoImage and
     * setLogoImage.
     */
    @SerializedName("logo")
    private String logo;

    public SlideCouponImageSet() {
    }

    public String getCouponImage() {
        return couponImage;
    }

    public String getEyecatchImage() {
        return eyecatchImage;
    }

    public String getLogoImage() {
        return logo;
    }

    /**
     * Setters store the string as given, with no length or null check.
     */
    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public void setEyecatchImage(String eyecatchImage) {
        this.eyecatchImage = eyecatchImage;
    }

    public void setLogoImage(String logoImage) {
        this.logo = logoImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Each image string is stored under the same key as its JSON name, and the Parcel
        // constructor reads those keys back; a missing key reads as null.
        Bundle bundle = new Bundle();
        bundle.putString("couponImage", couponImage);
        bundle.putString("eyecatchImage", eyecatchImage);
        bundle.putString("logo", logo);
        dest.writeBundle(bundle);
    }

    public SlideCouponImageSet(Parcel bundle) {
        super();

        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        couponImage = b.getString("couponImage");
        eyecatchImage = b.getString("eyecatchImage");
        logo = b.getString("logo");
    }

    public static final Creator<SlideCouponImageSet> CREATOR = new Creator<SlideCouponImageSet>() {
        public SlideCouponImageSet createFromParcel(Parcel in) {
            return new SlideCouponImageSet(in);
        }

        public SlideCouponImageSet[] newArray(int size) {
            return new SlideCouponImageSet[size];
        }
    };

}
