/*
 * Immutable holder for one ad's six parts that can be sent through an Android Parcel.
 * writeToParcel writes the fields with writeValue in a fixed order, and CREATOR reads them back in
 * that same order and casts each value. The two lists must therefore change together. The getters
 * return the stored references as they are.
 */
package jp.co.valvilio.slide.common.ads;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.SlideAd;
import jp.co.valvilio.api.slide.model.SlideRecommendedItem;
import jp.co.valvilio.slide.common.ads.model.SlideAdModel;

final class AutoParcel_Ad extends Ad {
    public final AdResourceModel resourceAd;
    public final SlideAd ad;
    public final SlideRecommendedItem item;
    public final LockAdType type;
    public final GeoAd geoAd;
    public final SlideAdModel adModel;

    /**
     * There are no null checks, so any field may be null; writeValue and readValue carry nulls
     * through.
     */
    public AutoParcel_Ad(AdResourceModel resourceAd, SlideAd ad, SlideRecommendedItem item, LockAdType type, GeoAd geoAd, SlideAdModel adModel) {
        this.resourceAd = resourceAd;
        this.ad = ad;
        this.item = item;
        this.type = type;
        this.geoAd = geoAd;
        this.adModel = adModel;
    }
    //-------------------------------------------------------------------------------------------
    // Public Functions
    //-------------------------------------------------------------------------------------------

    @Override

    public String toString() {
        return "Ad{" +
                "resourceAd=" + resourceAd +
                ", ad=" + ad +
                ", item=" + item +
                ", type=" + type +
                ", geoAd=" + geoAd +
                ", adModel=" + adModel +
                "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value must be a type that Parcel.writeValue supports, such as Parcelable or
        // Serializable, or writing throws at runtime.
        dest.writeValue(this.resourceAd);
        dest.writeValue(this.ad);
        dest.writeValue(this.item);
        dest.writeValue(this.type);
        dest.writeValue(this.geoAd);
        dest.writeValue(this.adModel);
    }

    @Override
    public int describeContents() {
        // 0 means the contents carry no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_Ad> CREATOR = new Parcelable.Creator<AutoParcel_Ad>() {
        @Override
        public AutoParcel_Ad createFromParcel(Parcel in) {
            // Arguments follow the write order. If the orders drift apart, a value gets cast to
            // the wrong type and throws ClassCastException.
            return new AutoParcel_Ad(
                    (AdResourceModel) in.readValue(classLoader),
                    (SlideAd) in.readValue(classLoader),
                    (SlideRecommendedItem) in.readValue(classLoader),
                    (LockAdType) in.readValue(classLoader),
                    (GeoAd) in.readValue(classLoader),
                    (SlideAdModel) in.readValue(classLoader)
            );
        }

        @Override
        public AutoParcel_Ad[] newArray(int size) {
            return new AutoParcel_Ad[size];
        }
    };

    @Override
    public AdResourceModel getResourceAd() {
        return resourceAd;
    }

    @Override
    public SlideAd getAd() {
        return ad;
    }

    @Override
    public SlideRecommendedItem getItem() {
        return item;
    }

    @Override
    public LockAdType getType() {
        return type;
    }

    @Override
    public GeoAd getGeoAd() {
        return geoAd;
    }

    @Override
    public SlideAdModel getAdModel() {
        return adModel;
    }

    /**
     * This is declared after CREATOR, but CREATOR reads it only when called, and by then class
     * initialization has set it.
     */
    public static final ClassLoader classLoader = AutoParcel_Ad.class.getClassLoader();
}
