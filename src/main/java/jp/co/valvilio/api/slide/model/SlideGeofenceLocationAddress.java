/*
 * Holds a single coordinate object under the JSON key locationLatLng and parcels it inside one
 * Bundle. The coordinate class lives in a different package and must itself be Parcelable, since
 * it is stored with putParcelable and rebuilt by its own CREATOR.
 */
package jp.co.valvilio.api.slide.model;

import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceLocationLatLng;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideGeofenceLocationAddress implements Parcelable {
    @SerializedName("locationLatLng")
    private SlideGeofenceLocationLatLng locationLatLng;

    public SlideGeofenceLocationAddress() {
    }

    public SlideGeofenceLocationLatLng getLocationLatLng() {
        return locationLatLng;
    }

    public void setLocationLatLng(
            SlideGeofenceLocationLatLng locationLatLng) {
        this.locationLatLng = locationLatLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("locationLatLng", locationLatLng);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideGeofenceLocationAddress> CREATOR = new Parcelable.Creator<SlideGeofenceLocationAddress>() {
        public SlideGeofenceLocationAddress createFromParcel(Parcel in) {
            return new SlideGeofenceLocationAddress(in);
        }

        public SlideGeofenceLocationAddress[] newArray(int size) {
            return new SlideGeofenceLocationAddress[size];
        }
    };

    public SlideGeofenceLocationAddress(Parcel in) {
        // Passing this class's loader lets the Bundle resolve the coordinate class from the other
        // package. A null or absent coordinate reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        locationLatLng = bundle.getParcelable("locationLatLng");
    }
}
