package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.ads.response.SlideAbstractListResult;

/**
 * The class for geofence aggregate.
 */
public class SlideGeofenceGeofenceAggregate extends SlideAbstractListResult implements Parcelable {

    /**
     * The list of geofence data.
     */
    @SerializedName("geofenceDataList")
    private ArrayList<SlideGeofenceGeofenceData> geofenceDataList;

    /**
     * Adds geofence data .
     *
     * @param data the geofence data
     */
    public void addGeofenceData(final SlideGeofenceGeofenceData data) {
        // Appends to the internal list. Duplicates are kept.
        this.geofenceDataList.add(data);
    }

    /**
     * Gets list of geofence data.
     *
     * @return list of geofence data
     */
    public List<SlideGeofenceGeofenceData> getGeofenceDataList() {
        // Returns the internal list, not a copy, so caller changes affect this aggregate.
        return this.geofenceDataList;
    }

    /**
     * Sets list of geofence data.
     *
     * @param data list of geofence data
     */
    public void setGeofenceDataList(final List<SlideGeofenceGeofenceData> data) {
        // Copies the argument. A null argument throws NullPointerException.
        this.geofenceDataList = new ArrayList<>(data);
    }

    /**
     * Override it to make the object holding data so that Parcelable and return them to an external process
     *
     * @param out The Parcel object to write values to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent's page context bundle is written first, then this class's bundle. The Parcel
        // constructor must read them in the same order.
        super.writeToParcel(out, flags);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("geofenceDataList", geofenceDataList);
        out.writeBundle(bundle);
    }

    /**
     * Creates list of Parcelable objects.
     */
    public static final Parcelable.Creator<SlideGeofenceGeofenceAggregate> CREATOR = new Creator<SlideGeofenceGeofenceAggregate>() {
        @Override
        public SlideGeofenceGeofenceAggregate createFromParcel(final Parcel source) {
            return new SlideGeofenceGeofenceAggregate(source);
        }

        @Override
        public SlideGeofenceGeofenceAggregate[] newArray(final int size) {
            return new SlideGeofenceGeofenceAggregate[size];
        }
    };

    /**
     * Instantiates a new SlideGeofenceGeofenceAggregate.
     *
     * @param in the Parcel object to pass values
     */
    public SlideGeofenceGeofenceAggregate(Parcel in) {
        // Consumes the parent's bundle before this class's own bundle is read.
        super(in);
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        geofenceDataList = bundle.getParcelableArrayList("geofenceDataList");
    }

    /**
     * Instantiates a new SlideGeofenceGeofenceAggregate.
     */
    public SlideGeofenceGeofenceAggregate() {
        super();
        // Starts empty so that addGeofenceData works on a new instance.
        this.geofenceDataList = new ArrayList<>();
    }
}
