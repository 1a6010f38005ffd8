/*
 * Pairs an ad object with its display settings and a numeric location id, as one result that Gson
 * maps from JSON and that can travel in a Parcel. Both nested objects are Parcelables written into
 * the same Bundle as the id. Restoring this object therefore restores them too, through their own
 * CREATOR fields.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideGeofenceGeoAdResult implements Parcelable {
    @SerializedName("adInfo")
    private SlideAd adInfo;
    /**
     * May be null when the JSON omits it, and putParcelable and getParcelable carry a null through
     * unchanged.
     */
    @SerializedName("geoAdAppearanceConf")
    private SlideGeofenceGeoAdAppearanceConf geoAdAppearanceConf;
    @SerializedName("locationId")
    private long locationId;

    public SlideGeofenceGeoAdResult() {
    }

    public SlideAd getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(SlideAd adInfo) {
        this.adInfo = adInfo;
    }

    public SlideGeofenceGeoAdAppearanceConf getGeoAdAppearanceConf() {
        return geoAdAppearanceConf;
    }

    public void setGeoAdAppearanceConf(SlideGeofenceGeoAdAppearanceConf geoAdAppearanceConf) {
        this.geoAdAppearanceConf = geoAdAppearanceConf;
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("locationId", locationId);
        bundle.putParcelable("adInfo", adInfo);
        bundle.putParcelable("geoAdAppearanceConf", geoAdAppearanceConf);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideGeofenceGeoAdResult> CREATOR = new Parcelable.Creator<SlideGeofenceGeoAdResult>() {
        public SlideGeofenceGeoAdResult createFromParcel(Parcel in) {
            return new SlideGeofenceGeoAdResult(in);
        }

        public SlideGeofenceGeoAdResult[] newArray(int size) {
            return new SlideGeofenceGeoAdResult[size];
        }
    };

    public SlideGeofenceGeoAdResult(Parcel in) {
        // This class's loader lets the Bundle find SlideAd and the appearance settings class when
        // unmarshalling them. A missing locationId key reads back as 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        locationId = bundle.getLong("locationId");
        adInfo = bundle.getParcelable("adInfo");
        geoAdAppearanceConf = bundle.getParcelable("geoAdAppearanceConf");
    }
}
