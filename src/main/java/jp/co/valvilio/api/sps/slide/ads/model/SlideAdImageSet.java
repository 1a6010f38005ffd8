/*
 * Keeps image URLs for low, medium and high screen densities plus a logo URL, and picks the one
 * that suits a device's display density. getImageUrl(Context) reads the DisplayMetrics from the
 * context's resources and passes them to getImageUrl(DisplayMetrics), which either matches the
 * density exactly or falls back to the first non-null URL. All four URLs are parceled as strings
 * in a Bundle.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;

public class SlideAdImageSet implements Parcelable {
    @SerializedName("ldpi")
    private String ldpi;
    @SerializedName("mdpi")
    private String mdpi;
    @SerializedName("hdpi")
    private String hdpi;
    @SerializedName("logo")
    private String logo;

    public SlideAdImageSet() {}

    @SafeVarargs
    private static <T> T coalesce(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public String getHdpiImageUrl() {
        return hdpi;
    }

    public String getImageUrl(Context context) {
        return getImageUrl(context.getResources().getDisplayMetrics());
    }

    public String getLdpiImageUrl() {
        return ldpi;
    }

    public String getLogoUrl() {
        return logo;
    }

    public String getMdpiImageUrl() {
        return mdpi;
    }

    public void setHdpiImageUrl(String hdpi) {
        this.hdpi = hdpi;
    }

    public void setLdpiImageUrl(String ldpi) {
        this.ldpi = ldpi;
    }

    public void setLogoUrl(String logo) {
        this.logo = logo;
    }

    public void setMdpiImageUrl(String mdpi) {
        this.mdpi = mdpi;
    }

    public static final Creator<SlideAdImageSet> CREATOR = new Creator<SlideAdImageSet>() {
        @Override
        public SlideAdImageSet createFromParcel(Parcel parcel) {
            return new SlideAdImageSet(parcel);
        }

        @Override
        public SlideAdImageSet[] newArray(int i) {
            return new SlideAdImageSet[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putString("ldpi", ldpi);
        data.putString("mdpi", mdpi);
        data.putString("hdpi", hdpi);
        data.putString("logo", logo);
        dest.writeBundle(data);
    }

    public SlideAdImageSet(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        ldpi = data.getString("ldpi");
        mdpi = data.getString("mdpi");
        hdpi = data.getString("hdpi");
        logo = data.getString("logo");
    }

    public String getImageUrl(DisplayMetrics metrics) {
        // Only exact densityDpi values pick a single field: 120 gives ldpi, 160 gives mdpi and 240
        // gives hdpi, and that field is returned even if it is null. Any other density, such as
        // 320 or 213, takes the first non-null of hdpi, mdpi and ldpi; for example, 480 with hdpi
        // null and mdpi set returns mdpi. The logo URL never takes part.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return ldpi;
            case DisplayMetrics.DENSITY_MEDIUM:
                return mdpi;
            case DisplayMetrics.DENSITY_HIGH:
                return hdpi;
            default:
                return coalesce(hdpi, mdpi, ldpi);
        }
    }
}
