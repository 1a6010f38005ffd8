package jp.co.valvilio.api.sps.slide.geofence.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAd;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeoAdAppearanceConf;

/**
 * Model class for slide geofence geo ad response.
 */
public class SlideGeofenceGeoAdResult implements Parcelable {
    /**
     * JSON Key: location id for the geofence.
     */
    @SerializedName("locationId")
    private long locationId;

    /**
     * JSON Key: ad info.
     */
    @SerializedName("adInfo")
    private SlideAd adInfo;

    /**
     * JSON Key: geofence ad appearance configuration.
     */
    @SerializedName("geoAdAppearanceConf")
    private SlideGeofenceGeoAdAppearanceConf geoAdAppearanceConf;

    /**
     * Gson can build the object through this no-argument constructor and then fill the annotated
     * fields by reflection.
     */
    public SlideGeofenceGeoAdResult() {}

    /**
     * Gets adInfo. adInfo is ad info.
     *
     * @return the adInfo
     */
    public SlideAd getAdInfo() {
        return adInfo;
    }

    /**
     * Gets geoAdAppearanceConf. geoAdAppearanceConf is geofence ad appearance configuration.
     *
     * @return the geoAdAppearanceConf
     */
    public SlideGeofenceGeoAdAppearanceConf getGeoAdAppearanceConf() {
        return geoAdAppearanceConf;
    }

    /**
     * Gets locationId. locationId is location id for the geofence.
     *
     * @return the locationId
     */
    public long getLocationId() {
        return locationId;
    }

    /**
     * Sets adInfo. adInfo is ad info.
     *
     * @param adInfo adInfo
     */
    public void setAdInfo(SlideAd adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Sets geoAdAppearanceConf. geoAdAppearanceConf is geofence ad appearance configuration.
     *
     * @param geoAdAppearanceConf geoAdAppearanceConf
     */
    public void setGeoAdAppearanceConf(SlideGeofenceGeoAdAppearanceConf geoAdAppearanceConf) {
        this.geoAdAppearanceConf = geoAdAppearanceConf;
    }

    /**
     * Sets locationId. locationId is location id for the geofence.
     *
     * @param locationId locationId
     */
    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // All three fields travel inside one Bundle keyed by name. The keys here must match the
        // ones read in the Parcel constructor, but their order does not matter.
        Bundle bundle = new Bundle();
        bundle.putLong("locationId", locationId);
        bundle.putParcelable("adInfo", adInfo);
        bundle.putParcelable("geoAdAppearanceConf", geoAdAppearanceConf);
        out.writeBundle(bundle);
    }

    /**
     * Creator for SlideGeofenceGeoAdResult.
     */
    public static final Parcelable.Creator<SlideGeofenceGeoAdResult> CREATOR
            = new Parcelable.Creator<SlideGeofenceGeoAdResult>() {

        @Override
        public SlideGeofenceGeoAdResult createFromParcel(Parcel in) {
            return new SlideGeofenceGeoAdResult(in);
        }

        @Override
        public SlideGeofenceGeoAdResult[] newArray(int size) {
            return new SlideGeofenceGeoAdResult[size];
        }
    };

    public SlideGeofenceGeoAdResult(Parcel in) {
        // This class's loader is passed so the Bundle can recreate the nested SlideAd and
        // appearance-conf parcelables. A missing locationId key reads back as 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        locationId = bundle.getLong("locationId");
        // A field written as null comes back as null, so adInfo and geoAdAppearanceConf may both
        // be null after a round trip.
        adInfo = (SlideAd) bundle.getParcelable("adInfo");
        geoAdAppearanceConf = (SlideGeofenceGeoAdAppearanceConf)
                bundle.getParcelable("geoAdAppearanceConf");
    }
}
