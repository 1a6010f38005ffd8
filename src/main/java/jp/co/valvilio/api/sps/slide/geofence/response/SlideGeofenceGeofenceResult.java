package jp.co.valvilio.api.sps.slide.geofence.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeofenceAggregate;

/**
 * Model class for slide geofence geofence response.
 */
public class SlideGeofenceGeofenceResult implements Parcelable {

    /**
     * Json key: result of geofence aggregation.
     */
    @SerializedName("results")
    private SlideGeofenceGeofenceAggregate results;

    public SlideGeofenceGeofenceResult() {}

    /**
     * Gets results. results is result of geofence aggregation.
     *
     * @return the results
     */
    public SlideGeofenceGeofenceAggregate getResults() {
        return results;
    }

    /**
     * Sets results. results is result of geofence aggregation.
     *
     * @param results results
     */
    public void setResults(SlideGeofenceGeofenceAggregate results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The single field is wrapped in a Bundle under "results". The Parcel constructor reads
        // the same key, so a rename must change both places.
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        out.writeBundle(bundle);
    }

    /**
     * Creator for SlideGeofenceGeofenceResult.
     */
    public static final Parcelable.Creator<SlideGeofenceGeofenceResult> CREATOR
            = new Parcelable.Creator<SlideGeofenceGeofenceResult>() {

        @Override
        public SlideGeofenceGeofenceResult createFromParcel(Parcel in) {
            return new SlideGeofenceGeofenceResult(in);
        }

        @Override
        public SlideGeofenceGeofenceResult[] newArray(int size) {
            return new SlideGeofenceGeofenceResult[size];
        }
    };

    public SlideGeofenceGeofenceResult(Parcel in) {
        // The loader lets the Bundle recreate the nested SlideGeofenceGeofenceAggregate. results
        // is null when it was written as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }
}
