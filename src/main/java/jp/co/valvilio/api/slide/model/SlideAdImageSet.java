/*
 * Holds one ad's image URLs for low, medium and high screen densities plus a logo URL, filled by
 * Gson from the JSON keys ldpi, mdpi, hdpi and logo. getImageUrl(Context) takes the display
 * metrics from the context's resources and hands them to getImageUrl(DisplayMetrics), which picks
 * the URL for the device's density. writeToParcel packs the four strings into one Bundle under
 * those same keys, and the Parcel constructor reads them back by key, so the key strings on both
 * sides must stay identical.
 */
package jp.co.valvilio.api.slide.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.google.gson.annotations.SerializedName;

public class SlideAdImageSet implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance written by writeToParcel, and newArray
     * when it needs a typed array of them.
     */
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

    @SerializedName("ldpi")
    private String ldpi;

    @SerializedName("mdpi")
    private String mdpi;

    @SerializedName("hdpi")
    private String hdpi;

    @SerializedName("logo")
    private String logo;

    public SlideAdImageSet() {

    }

    public String getImageUrl(Context context) {

        return getImageUrl(context.getResources().getDisplayMetrics());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        Bundle bundle = new Bundle();
        bundle.putString("ldpi", ldpi);
        bundle.putString("mdpi", mdpi);
        bundle.putString("hdpi", hdpi);
        bundle.putString("logo", logo);

        parcel.writeBundle(bundle);
    }

    public SlideAdImageSet(Parcel parcel) {

        // The class loader is handed to the Bundle for unmarshalling, and the call must meet the
        // Bundle that writeToParcel wrote at the parcel's current position.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        ldpi = bundle.getString("ldpi");
        mdpi = bundle.getString("mdpi");
        hdpi = bundle.getString("hdpi");
        logo = bundle.getString("logo");
    }

    // Other densities fall back to the first available image, largest first
    public String getImageUrl(DisplayMetrics displayMetrics) {

        String adImage;
        // An exact low, medium or high density returns that field even when it is null, with no
        // fallback; a 320 dpi screen instead takes the default branch and, with hdpi null and mdpi
        // set, gets mdpi.
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                adImage = ldpi;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                adImage = mdpi;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                adImage = hdpi;
                break;
            default:
                adImage = coalesce(hdpi, mdpi, ldpi);
        }
        return adImage;
    }

    /**
     * Returns the first non-null argument, or null when every argument is null or none are given.
     */
    private static <T> T coalesce(T... values) {

        for (T v : values) {
            if (v != null) return v;
        }
        return null;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getHdpiImageUrl() {

        return hdpi;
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
}
