/*
 * Immutable pair of maps keyed by string, one of banners and one of partner lists, with Parcel
 * support, value equality against any BannerResponse, and a Builder. Unlike the entry class,
 * neither map is required: a null map is stored, compared, hashed and parcelled as it is.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

import unnamed.BuilderHelper;

final class AutoParcelGson_BannerResponse extends BannerResponse {

    public static final Parcelable.Creator<AutoParcelGson_BannerResponse> CREATOR = new Parcelable.Creator<AutoParcelGson_BannerResponse>() {
        @Override
        public AutoParcelGson_BannerResponse createFromParcel(Parcel in) {
            return new AutoParcelGson_BannerResponse(in);
        }

        @Override
        public AutoParcelGson_BannerResponse[] newArray(int size) {
            return new AutoParcelGson_BannerResponse[size];
        }
    };
    private static final ClassLoader CL = AutoParcelGson_BannerResponse.class.getClassLoader();

    private final Map<String, BannerEntry> banners;
    private final Map<String, List<String>> partners;

    /**
     * There are no null checks and no copies, so the maps passed in are the ones held here and
     * returned by the getters.
     */
    private AutoParcelGson_BannerResponse(Map<String, BannerEntry> banners, Map<String, List<String>> partners) {
        this.banners = banners;
        this.partners = partners;
    }

    private AutoParcelGson_BannerResponse(Parcel in) {
        // The order matches writeToParcel. readValue returns new map instances, and CL lets it
        // load the Parcelable class of the BannerEntry values; a map written as null reads back as
        // null.
        this(
                (Map<String, BannerEntry>)in.readValue(CL),
                (Map<String, List<String>>)in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getBanners());
        dest.writeValue(this.getPartners());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BannerResponse) {
            BannerResponse that = (BannerResponse) o;
            // Null-aware on both sides, so two null banners maps count as equal.
            return (banners == null ? that.getBanners() == null : banners.equals(that.getBanners()))
                    && (partners == null ? that.getPartners() == null : partners.equals(that.getPartners()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null map adds 0, so a response with both maps null hashes to 1000003 * 1000003 with
        // int wrap-around.
        h ^= (banners == null) ? 0 : banners.hashCode();
        h *= 1000003;
        h ^= (partners == null) ? 0 : partners.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return BuilderHelper.newBuilder("BannerResponse{banners=").append(banners)
                .append(", partners=").append(partners)
                .append("}").toString();
    }

    @Override
    public Map<String, BannerEntry> getBanners() {
        return banners;
    }

    @Override
    public Map<String, List<String>> getPartners() {
        return partners;
    }

    public static final class Builder extends BannerResponse.Builder {

        private Map<String, BannerEntry> banners;

        private Map<String, List<String>> partners;

        private final BitSet set$ = new BitSet();

        public Builder() {
        }

        /**
         * Copies the map references, so the builder and the source share the same maps.
         */
        public Builder(BannerResponse source) {
            banners(source.getBanners());
            partners(source.getPartners());
        }

        /**
         * Stores the reference as given, null included.
         */
        @Override
        public BannerResponse.Builder banners(Map<String, BannerEntry> banners) {
            this.banners = banners;
            return this;
        }

        @Override
        public BannerResponse.Builder partners(Map<String, List<String>> sites) {
            this.partners = sites;
            return this;
        }

        @Override
        public BannerResponse build() {
            // No property is required, so this never throws
            if (this.set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new AutoParcelGson_BannerResponse(this.banners, this.partners);
            }
        }
    }
}
