/*
 * Immutable geo ad that pairs a location id with geofence data and an appearance config. It is
 * built only from a Parcel, through its single constructor. The constructor requires both object
 * fields to be non-null, so equals and hashCode call their methods directly. writeToParcel writes
 * the three values in the order the constructor reads them, and that order must stay matched.
 */
package jp.co.valvilio.slide.common.ads;

import android.os.Parcel;
import android.os.Parcelable;

import jp.co.valvilio.api.slide.model.SlideGeofenceGeoAdAppearanceConf;
import jp.co.valvilio.api.slide.model.SlideGeofenceGeofenceData;

final class AutoParcel_GeoAd extends GeoAd {
    public final long locationId;
    public final SlideGeofenceGeofenceData slideGeofenceGeofenceData;
    public final SlideGeofenceGeoAdAppearanceConf slideGeofenceGeoAdAppearanceConf;
    public AutoParcel_GeoAd(Parcel in) {
        // Unboxing the Long throws NullPointerException if the first parcel value is null.
        long locationId = (Long) in.readValue(classLoader);
        SlideGeofenceGeofenceData slideGeofenceGeofenceData = (SlideGeofenceGeofenceData) in.readValue(classLoader);
        SlideGeofenceGeoAdAppearanceConf slideGeofenceGeoAdAppearanceConf = (SlideGeofenceGeoAdAppearanceConf) in.readValue(classLoader);
        this.locationId = locationId;
        // Rejecting null here is what lets equals and hashCode dereference both object fields
        // without checks.
        if (slideGeofenceGeofenceData == null) {
            throw new NullPointerException("Null slideGeofenceGeofenceData");
        }
        this.slideGeofenceGeofenceData = slideGeofenceGeofenceData;
        if (slideGeofenceGeoAdAppearanceConf == null) {
            throw new NullPointerException("Null slideGeofenceGeoAdAppearanceConf");
        }
        this.slideGeofenceGeoAdAppearanceConf = slideGeofenceGeoAdAppearanceConf;
    }

    @Override
    public long getLocationId() {
        return locationId;
    }

    @Override
    public SlideGeofenceGeofenceData getSlideGeofenceGeofenceData() {
        return slideGeofenceGeofenceData;
    }

    @Override
    public SlideGeofenceGeoAdAppearanceConf getSlideGeofenceGeoAdAppearanceConf() {
        return slideGeofenceGeoAdAppearanceConf;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GeoAd) {
            GeoAd that = (GeoAd) o;
            // Comparison goes through GeoAd getters, so an instance of any subclass with equal
            // values is equal to this one.
            return (this.locationId == that.getLocationId())
                    && (this.slideGeofenceGeofenceData.equals(that.getSlideGeofenceGeofenceData()))
                    && (this.slideGeofenceGeoAdAppearanceConf.equals(that.getSlideGeofenceGeoAdAppearanceConf()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into an int the same way Long.hashCode does. For an id of
        // (1L<<32)|5, the high half 1 xor the low half 5 gives 4.
        h ^= (int) ((locationId >>> 32) ^ locationId);
        h *= 1000003;
        h ^= slideGeofenceGeofenceData.hashCode();
        h *= 1000003;
        h ^= slideGeofenceGeoAdAppearanceConf.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "GeoAd{"
                + "locationId=" + locationId + ", "
                + "slideGeofenceGeofenceData=" + slideGeofenceGeofenceData + ", "
                + "slideGeofenceGeoAdAppearanceConf=" + slideGeofenceGeoAdAppearanceConf
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is boxed to Long, which matches the cast the constructor applies when reading.
        dest.writeValue(this.locationId);
        dest.writeValue(this.slideGeofenceGeofenceData);
        dest.writeValue(this.slideGeofenceGeoAdAppearanceConf);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcel_GeoAd> CREATOR
            = new Parcelable.Creator<AutoParcel_GeoAd>() {
        @Override
        public AutoParcel_GeoAd createFromParcel(Parcel in) {
            return new AutoParcel_GeoAd(in);
        }

        @Override
        public AutoParcel_GeoAd[] newArray(int size) {
            return new AutoParcel_GeoAd[size];
        }
    };

    public static final ClassLoader classLoader = AutoParcel_GeoAd.class.getClassLoader();
}
