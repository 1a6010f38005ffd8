/*
 * Wraps the geofence list aggregate under the JSON key results and parcels it as one Bundle entry.
 * The aggregate writes its base-class data and list through its own writeToParcel.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideGeofenceGeofenceResult implements Parcelable {
    @SerializedName("results")
    private SlideGeofenceGeofenceAggregate results;

    public SlideGeofenceGeofenceResult() {
    }

    public SlideGeofenceGeofenceAggregate getResults() {
        return results;
    }

    public void setResults(SlideGeofenceGeofenceAggregate results) {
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

    public static final Parcelable.Creator<SlideGeofenceGeofenceResult> CREATOR = new Parcelable.Creator<SlideGeofenceGeofenceResult>() {
        public SlideGeofenceGeofenceResult createFromParcel(Parcel in) {
            return new SlideGeofenceGeofenceResult(in);
        }

        public SlideGeofenceGeofenceResult[] newArray(int size) {
            return new SlideGeofenceGeofenceResult[size];
        }
    };

    public SlideGeofenceGeofenceResult(Parcel in) {
        // getParcelable rebuilds the aggregate through its CREATOR, which needs the class loader
        // passed here. A null results field reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }
}
