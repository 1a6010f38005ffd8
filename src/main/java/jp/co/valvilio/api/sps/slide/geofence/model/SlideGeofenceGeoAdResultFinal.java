package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.geofence.response.SlideGeofenceGeoAdResult;

/**
 * The wrapper class for geo ad result.
 */
public class SlideGeofenceGeoAdResultFinal implements Parcelable {

    /**
     * The Geo ad result.
     */
    @SerializedName("results")
    private SlideGeofenceGeoAdResult results;

    /**
     * Gets geo ad result.
     *
     * @return geo ad result
     */
    public SlideGeofenceGeoAdResult getResults() {
        // Null on a new instance, and null after a parcel round trip if it was null when written.
        return results;
    }

    /**
     * Sets geo ad result.
     *
     * @param results the geo ad result
     */
    public void setResults(final SlideGeofenceGeoAdResult results) {
        this.results = results;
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
        // A null result is stored as null and read back as null.
        bundle.putParcelable("results", results);
        out.writeBundle(bundle);
    }

    /**
     * Creates list of Parcelable objects.
     */
    public static final Parcelable.Creator<SlideGeofenceGeoAdResultFinal> CREATOR = new Creator<SlideGeofenceGeoAdResultFinal>() {
        @Override
        public SlideGeofenceGeoAdResultFinal createFromParcel(final Parcel source) {
            // Delegates to the Parcel constructor, which reads back the single bundle.
            return new SlideGeofenceGeoAdResultFinal(source);
        }

        @Override
        public SlideGeofenceGeoAdResultFinal[] newArray(final int size) {
            return new SlideGeofenceGeoAdResultFinal[size];
        }
    };

    /**
     * Instantiates a new SlideGeofenceGeoAdResultFinal.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideGeofenceGeoAdResultFinal(Parcel in) {
        // The class loader lets the nested SlideGeofenceGeoAdResult be rebuilt from the bundle.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }

    /**
     * Instantiates a new SlideGeofenceGeoAdResultFinal.
     */
    public SlideGeofenceGeoAdResultFinal() {
        super();
    }
}
