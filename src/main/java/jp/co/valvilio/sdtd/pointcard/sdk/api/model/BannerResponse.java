package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;
import java.util.Map;

/**
 * Response holding banner entries keyed by string and, for each string key, a list of partner
 * strings. builder() hands out an AutoParcelGson_BannerResponse.Builder, which takes both maps,
 * and its build() returns the response.
 */
@AutoParcelGson
public abstract class BannerResponse implements Parcelable {

    public static Builder builder() {
        return new AutoParcelGson_BannerResponse.Builder();
    }

    public abstract Map<String, BannerEntry> getBanners();

    public abstract Map<String, List<String>> getPartners();

    public abstract static class Builder {

        public abstract Builder banners(Map<String, BannerEntry> val);

        public abstract Builder partners(Map<String, List<String>> val);

        public abstract BannerResponse build();

    }

}
