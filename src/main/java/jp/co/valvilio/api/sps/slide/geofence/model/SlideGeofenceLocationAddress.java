package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The class for location address.
 */
public class SlideGeofenceLocationAddress implements Parcelable {

    /**
     * The location latitude and longitude.
     */
    @SerializedName("locationLatLng")
    private SlideGeofenceLocationLatLng locationLatLng;

    /**
     * Gets location latitude and longitude.
     *
     * @return location latitude and longitude
     */
    public SlideGeofenceLocationLatLng getLocationLatLng() {
        // Null unless set or filled from JSON. The no-arg constructor leaves it null.
        return locationLatLng;
    }

    /**
     * Sets location latitude and longitude.
     *
     * @param locationLatLng location latitude and longitude
     */
    public void setLocationLatLng(final SlideGeofenceLocationLatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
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
     * Override it to make the object holding data so that Parcelable and return them to an external process.
     *
     * @param out The Parcel object to write values to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // A null value is stored as null and read back as null.
        bundle.putParcelable("locationLatLng", locationLatLng);
        out.writeBundle(bundle);
    }

    /**
     * Creates list of Parcelable objects.
     */
    public static final Parcelable.Creator<SlideGeofenceLocationAddress> CREATOR = new Creator<SlideGeofenceLocationAddress>() {
        @Override
        public SlideGeofenceLocationAddress createFromParcel(final Parcel source) {
            // Delegates to the Parcel constructor, which reads the single bundle.
            return new SlideGeofenceLocationAddress(source);
        }

        @Override
        public SlideGeofenceLocationAddress[] newArray(final int size) {
            return new SlideGeofenceLocationAddress[size];
        }
    };

    /**
     * Instantiates a new SlideGeofenceLocationAddress.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideGeofenceLocationAddress(Parcel in) {
        // The class loader lets the nested SlideGeofenceLocationLatLng be rebuilt from the bundle.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        locationLatLng = bundle.getParcelable("locationLatLng");
    }

    /**
     * Instantiates a new SlideGeofenceLocationAddress.
     */
    public SlideGeofenceLocationAddress() {
        super();
    }
}
