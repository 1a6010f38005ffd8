/*
 * Immutable coupon resource made of a url plus two int values. The only way to build one is from a
 * Parcel, since its sole constructor reads from one. The constructor rejects a null url, which
 * lets equals and hashCode call url methods without null checks. writeToParcel writes the three
 * values in the order the constructor reads them.
 */
package jp.co.valvilio.slide.common.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_CouponResourceModel extends CouponResourceModel {
    public final String url;
    public final int image;
    public final int logo;
    /**
     * Reads url, image and logo in that order. image and logo are unboxed, so a null in either
     * throws NullPointerException before the url check runs.
     */
    public AutoParcel_CouponResourceModel(Parcel in) {
        String url = (String) in.readValue(classLoader);
        int image = (Integer) in.readValue(classLoader);
        int logo = (Integer) in.readValue(classLoader);
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.image = image;
        this.logo = logo;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getImage() {
        return image;
    }

    @Override
    public int getLogo() {
        return logo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CouponResourceModel) {
            CouponResourceModel that = (CouponResourceModel) o;
            // url is never null after construction, so no guard is needed. If the other object's
            // getUrl returns null, String.equals simply returns false.
            return (this.url.equals(that.getUrl()))
                    && (this.image == that.getImage())
                    && (this.logo == that.getLogo());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Safe without a null check for the same reason: the constructor guarantees a non-null
        // url.
        h ^= url.hashCode();
        h *= 1000003;
        h ^= image;
        h *= 1000003;
        h ^= logo;
        return h;
    }

    @Override
    public String toString() {
        return "CouponResourceModel{"
                + "url=" + url + ", "
                + "image=" + image + ", "
                + "logo=" + logo
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the constructor: url, then image, then logo.
        dest.writeValue(this.url);
        dest.writeValue(this.image);
        dest.writeValue(this.logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_CouponResourceModel> CREATOR
            = new Parcelable.Creator<AutoParcel_CouponResourceModel>() {
        @Override
        public AutoParcel_CouponResourceModel createFromParcel(Parcel in) {
            return new AutoParcel_CouponResourceModel(in);
        }

        @Override
        public AutoParcel_CouponResourceModel[] newArray(int size) {
            return new AutoParcel_CouponResourceModel[size];
        }
    };

    public static final ClassLoader classLoader = AutoParcel_CouponResourceModel.class.getClassLoader();
}
