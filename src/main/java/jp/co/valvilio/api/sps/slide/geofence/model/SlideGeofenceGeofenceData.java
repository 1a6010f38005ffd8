package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The class for geofence data.
 */
public class SlideGeofenceGeofenceData implements Parcelable {

    /**
     * The Location id.
     */
    @SerializedName("locationId")
    private long locationId;

    /**
     * The Ad id.
     */
    @SerializedName("adId")
    private long adId;

    /**
     * The Location address.
     */
    @SerializedName("locationAddress")
    private SlideGeofenceLocationAddress locationAddress;

    /**
     * The Geofence params.
     */
    @SerializedName("geofenceParam")
    private SlideGeofenceGeofenceParam geofenceParam;

    /**
     * Instantiates a new SlideGeofenceGeofenceData.
     */
    public SlideGeofenceGeofenceData() {
    }

    /**
     * Gets ad id.
     *
     * @return ad id
     */
    public long getAdId() {
        // Zero unless set or filled from JSON, since the field is a primitive long.
        return adId;
    }

    /**
     * Gets geofence params.
     *
     * @return geofence params
     */
    public SlideGeofenceGeofenceParam getGeofenceParam() {
        return geofenceParam;
    }

    /**
     * Gets location address.
     *
     * @return location address
     */
    public SlideGeofenceLocationAddress getLocationAddress() {
        return locationAddress;
    }

    /**
     * Gets location id.
     *
     * @return long location id
     */
    public long getLocationId() {
        return locationId;
    }

    /**
     * Sets ad id.
     *
     * @param adId ad id
     */
    public void setAdId(final long adId) {
        this.adId = adId;
    }

    /**
     * Sets geofence params.
     *
     * @param geofenceParam geofence params
     */
    public void setGeofenceParam(final SlideGeofenceGeofenceParam geofenceParam) {
        this.geofenceParam = geofenceParam;
    }

    /**
     * Sets location address.
     *
     * @param locationAddress location address
     */
    public void setLocationAddress(final SlideGeofenceLocationAddress locationAddress) {
        this.locationAddress = locationAddress;
    }

    /**
     * Sets location id.
     *
     * @param locationId location id
     */
    public void setLocationId(final long locationId) {
        this.locationId = locationId;
    }

    /**
     * Override that it outputs a value of an object in a Parcelable
     *
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Override it to make the object holding data so that Parcelable and return them to an external process
     *
     * @param out The Parcel object to write values to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // Both ids are primitives and are always written. An unset id travels as 0.
        bundle.putLong("locationId", locationId);
        bundle.putLong("adId", adId);
        // The nested objects are stored as Parcelables. A null address or param is stored as null
        // and read back as null.
        bundle.putParcelable("locationAddress", locationAddress);
        bundle.putParcelable("geofenceParam", geofenceParam);
        out.writeBundle(bundle);
    }

    /**
     * Creates list of Parcelable objects.
     */
    public static final Parcelable.Creator<SlideGeofenceGeofenceData> CREATOR = new Creator<SlideGeofenceGeofenceData>() {
        @Override
        public SlideGeofenceGeofenceData createFromParcel(final Parcel source) {
            // Delegates to the Parcel constructor, which reads the single bundle.
            return new SlideGeofenceGeofenceData(source);
        }

        @Override
        public SlideGeofenceGeofenceData[] newArray(final int size) {
            return new SlideGeofenceGeofenceData[size];
        }
    };

    /**
     * Instantiates a new SlideGeofenceGeofenceData.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideGeofenceGeofenceData(Parcel in) {
        // The class loader lets the nested address and param objects be rebuilt.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        // An absent key reads as 0, the same value as an unset id.
        locationId = bundle.getLong("locationId");
        adId = bundle.getLong("adId");
        locationAddress = bundle.getParcelable("locationAddress");
        geofenceParam = bundle.getParcelable("geofenceParam");
    }

}
