/*
 * Wraps one geofence ad result so that Gson maps a JSON object whose results member holds that
 * result. It parcels the result as a single entry in one Bundle.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideGeofenceGeoAdResultFinal implements Parcelable {
    @SerializedName("results")
    private SlideGeofenceGeoAdResult results;

    public SlideGeofenceGeoAdResultFinal() {
    }

    public SlideGeofenceGeoAdResult getResults() {
        return results;
    }

    public void setResults(SlideGeofenceGeoAdResult results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideGeofenceGeoAdResultFinal> CREATOR = new Parcelable.Creator<SlideGeofenceGeoAdResultFinal>() {
        public SlideGeofenceGeoAdResultFinal createFromParcel(Parcel in) {
            return new SlideGeofenceGeoAdResultFinal(in);
        }

        public SlideGeofenceGeoAdResultFinal[] newArray(int size) {
            return new SlideGeofenceGeoAdResultFinal[size];
        }
    };

    public SlideGeofenceGeoAdResultFinal(Parcel in) {
        // The nested result is rebuilt by its own CREATOR through getParcelable. If it was written
        // as null, results comes back null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }
}
