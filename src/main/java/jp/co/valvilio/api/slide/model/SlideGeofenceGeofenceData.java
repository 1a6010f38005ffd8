/*
 * Describes one geofence entry: a location id, an ad id, an address holding coordinates and the
 * geofence parameters. Gson reads it from JSON and components pass it along as a Parcelable. The
 * two ids are stored as longs in the Bundle and the two nested objects as Parcelables, each
 * rebuilt by its own CREATOR on read. A change to either nested class's parceling therefore
 * affects this class as well.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideGeofenceGeofenceData implements Parcelable {
    /**
     * Primitive longs default to 0 when the JSON omits them, so 0 cannot be told apart from a
     * missing id.
     */
    @SerializedName("locationId")
    private long locationId;

    @SerializedName("adId")
    private long adId;

    @SerializedName("locationAddress")
    private SlideGeofenceLocationAddress locationAddress;

    @SerializedName("geofenceParam")
    private SlideGeofenceGeofenceParam geofenceParam;

    public SlideGeofenceGeofenceData() {
    }

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public SlideGeofenceLocationAddress getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(
            SlideGeofenceLocationAddress locationAddress) {
        this.locationAddress = locationAddress;
    }

    public SlideGeofenceGeofenceParam getGeofenceParam() {
        return geofenceParam;
    }

    public void setGeofenceParam(SlideGeofenceGeofenceParam geofenceParam) {
        this.geofenceParam = geofenceParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("locationId", locationId);
        bundle.putLong("adId", adId);
        bundle.putParcelable("locationAddress", locationAddress);
        bundle.putParcelable("geofenceParam", geofenceParam);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideGeofenceGeofenceData> CREATOR = new Parcelable.Creator<SlideGeofenceGeofenceData>() {
        public SlideGeofenceGeofenceData createFromParcel(Parcel in) {
            return new SlideGeofenceGeofenceData(in);
        }

        public SlideGeofenceGeofenceData[] newArray(int size) {
            return new SlideGeofenceGeofenceData[size];
        }
    };

    public SlideGeofenceGeofenceData(Parcel in) {
        // The class loader is needed for the two nested Parcelables. getParcelable returns null
        // for a key written as null, so a missing address or parameter set survives the round trip
        // as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        locationId = bundle.getLong("locationId");
        adId = bundle.getLong("adId");
        locationAddress = bundle.getParcelable("locationAddress");
        geofenceParam = bundle.getParcelable("geofenceParam");
    }
}
