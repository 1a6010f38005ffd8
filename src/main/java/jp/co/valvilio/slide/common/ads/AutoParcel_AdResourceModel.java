/*
 * Immutable value type for an ad resource: a url, two int values, a status, content and a geo ad,
 * with value equality and Parcel support. equals and hashCode both use all six fields, and a null
 * reference counts as equal to another null. writeToParcel and CREATOR must keep the same field
 * order, because values are read back purely by position.
 */
package jp.co.valvilio.slide.common.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_AdResourceModel extends AdResourceModel {
    public final String url;
    public final int image;
    public final int logo;
    public final AdStatus adStatus;
    public final News content;
    public final GeoAd geoAd;
    public AutoParcel_AdResourceModel(String url, int image, int logo, AdStatus adStatus, News content, GeoAd geoAd) {
        this.url = url;
        this.image = image;
        this.logo = logo;
        this.adStatus = adStatus;
        this.content = content;
        this.geoAd = geoAd;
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
    public AdStatus getAdStatus() {
        return adStatus;
    }

    @Override
    public News getContent() {
        return content;
    }

    @Override
    public GeoAd getGeoAd() {
        return geoAd;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through getters, so an instance of any AdResourceModel subclass with the
        // same values is equal to this one.
        if (o instanceof AdResourceModel) {
            AdResourceModel that = (AdResourceModel) o;
            return (this.url == null ? that.getUrl() == null : this.url.equals(that.getUrl()))
                    && (this.image == that.getImage())
                    && (this.logo == that.getLogo())
                    && (this.adStatus == null ? that.getAdStatus() == null : this.adStatus.equals(that.getAdStatus()))
                    && (this.content == null ? that.getContent() == null : this.content.equals(that.getContent()))
                    && (this.geoAd == null ? that.getGeoAd() == null : this.geoAd.equals(that.getGeoAd()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then xoring. Starting from 1, the
        // first multiply gives 1000003, and a null url xors in 0, leaving 1000003. Later
        // multiplies wrap around int, which is harmless for a hash.
        int h = 1;
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= image;
        h *= 1000003;
        h ^= logo;
        h *= 1000003;
        h ^= (adStatus == null) ? 0 : adStatus.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        h ^= (geoAd == null) ? 0 : geoAd.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AdResourceModel{"
                + "url=" + url + ", "
                + "image=" + image + ", "
                + "logo=" + logo + ", "
                + "adStatus=" + adStatus + ", "
                + "content=" + content + ", "
                + "geoAd=" + geoAd
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.url);
        // The ints are boxed to Integer here, which matches the Integer casts in createFromParcel.
        dest.writeValue(this.image);
        dest.writeValue(this.logo);
        dest.writeValue(this.adStatus);
        dest.writeValue(this.content);
        dest.writeValue(this.geoAd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_AdResourceModel> CREATOR
            = new Parcelable.Creator<AutoParcel_AdResourceModel>() {
        @Override
        public AutoParcel_AdResourceModel createFromParcel(Parcel in) {
            // The Integer values are unboxed into the int parameters, so a null at either position
            // would throw NullPointerException.
            return new AutoParcel_AdResourceModel(
                    (String) in.readValue(classLoader),
                    (Integer) in.readValue(classLoader),
                    (Integer) in.readValue(classLoader),
                    (AdStatus) in.readValue(classLoader),
                    (News) in.readValue(classLoader),
                    (GeoAd) in.readValue(classLoader)
            );
        }

        @Override
        public AutoParcel_AdResourceModel[] newArray(int size) {
            return new AutoParcel_AdResourceModel[size];
        }
    };

    public static final ClassLoader classLoader = AutoParcel_AdResourceModel.class.getClassLoader();
}
