package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Latitude and longitude of a geofence location address.
 */
public class SlideGeofenceLocationLatLng implements Parcelable {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public SlideGeofenceLocationLatLng() {
    }

    public SlideGeofenceLocationLatLng(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", latitude);
        bundle.putDouble("longitude", longitude);
        out.writeBundle(bundle);
    }

    public static final Creator<SlideGeofenceLocationLatLng> CREATOR = new Creator<SlideGeofenceLocationLatLng>() {
        @Override
        public SlideGeofenceLocationLatLng createFromParcel(Parcel in) {
            return new SlideGeofenceLocationLatLng(in);
        }

        @Override
        public SlideGeofenceLocationLatLng[] newArray(int size) {
            return new SlideGeofenceLocationLatLng[size];
        }
    };
}
