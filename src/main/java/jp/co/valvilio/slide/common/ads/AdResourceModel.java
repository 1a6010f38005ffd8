/*
 * Parcelable value holder for ads sourced locally rather than from the server.
 */
package jp.co.valvilio.slide.common.ads;

import android.os.Parcelable;

/**
 * Basic data holder of local Ads.
 */
public abstract class AdResourceModel implements Parcelable {

    /**
     * Always sets the logo to -1 and the geo ad to null; only the URL, image, status and news
     * vary.
     */
    public static AdResourceModel create(String url, int image, AdStatus status, News news) {
        return new AutoParcel_AdResourceModel(url, image, -1, status, news, null);
    }

    public abstract String getUrl();

    public abstract int getImage();

    public abstract int getLogo();

    public abstract AdStatus getAdStatus();

    public abstract News getContent();

    public abstract GeoAd getGeoAd();
}
