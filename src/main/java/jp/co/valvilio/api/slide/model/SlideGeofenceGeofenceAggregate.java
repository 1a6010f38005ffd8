/*
 * Collects geofence entries in a list on top of the shared list-result base class; Gson maps it
 * from JSON and it parcels in two parts. The base class's data goes first, then a Bundle holding
 * the list. The Parcel constructor must call super(in) before reading its own Bundle, mirroring
 * the order writeToParcel uses, or the Bundle read would consume the wrong bytes.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideGeofenceGeofenceAggregate extends SlideAbstractListResult {
    @SerializedName("geofenceDataList")
    private ArrayList<SlideGeofenceGeofenceData> geofenceDataList;

    public SlideGeofenceGeofenceAggregate() {
        super();
        // Gson uses this constructor, so a JSON body without geofenceDataList leaves the list
        // empty rather than null.
        geofenceDataList = new ArrayList<SlideGeofenceGeofenceData>();
    }

    public List<SlideGeofenceGeofenceData> getGeofenceDataList() {
        // Returns the stored list itself, so a caller's changes to it change this object.
        return geofenceDataList;
    }

    public void setGeofenceDataList(List<SlideGeofenceGeofenceData> geofenceDataList) {
        // Copies the given list, so later changes to the argument do not reach this object. A null
        // argument throws NullPointerException.
        this.geofenceDataList = new ArrayList<SlideGeofenceGeofenceData>(geofenceDataList);
    }

    public void addGeofenceData(SlideGeofenceGeofenceData data) {
        geofenceDataList.add(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("geofenceDataList", geofenceDataList);
        out.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideGeofenceGeofenceAggregate> CREATOR = new Parcelable.Creator<SlideGeofenceGeofenceAggregate>() {
        public SlideGeofenceGeofenceAggregate createFromParcel(Parcel in) {
            return new SlideGeofenceGeofenceAggregate(in);
        }

        public SlideGeofenceGeofenceAggregate[] newArray(int size) {
            return new SlideGeofenceGeofenceAggregate[size];
        }
    };

    public SlideGeofenceGeofenceAggregate(Parcel in) {
        super(in);
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        geofenceDataList = bundle.getParcelableArrayList("geofenceDataList");
    }
}
