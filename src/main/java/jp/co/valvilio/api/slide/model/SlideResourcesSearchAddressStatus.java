/*
 * Holds one address lookup result: a numeric state code together with the state and city names.
 * Gson fills the three fields by their JSON names, and parceling copies them through one Bundle
 * keyed by those same names.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideResourcesSearchAddressStatus implements Parcelable {

    @SerializedName("stateCode")
    private int stateCode;
    
    @SerializedName("state")
    private String state;
    
    @SerializedName("city")
    private String city;

    /**
     * Sets no defaults, so stateCode stays 0 and state and city stay null when the JSON lacks
     * them.
     */
    public SlideResourcesSearchAddressStatus() {
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putInt("stateCode", stateCode);
        bundle.putString("state", state);
        bundle.putString("city", city);

        parcel.writeBundle(bundle);
    }

    public SlideResourcesSearchAddressStatus(Parcel in) {
        // Values are read by key, so their order relative to writeToParcel does not matter. Names
        // written as null read back as null, and a missing stateCode reads as 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        stateCode = bundle.getInt("stateCode");
        state = bundle.getString("state");
        city = bundle.getString("city");
    }

    public static final Parcelable.Creator<SlideResourcesSearchAddressStatus> CREATOR =
            new Parcelable.Creator<SlideResourcesSearchAddressStatus>() {
                @Override
                public SlideResourcesSearchAddressStatus createFromParcel(Parcel in) {
                    return new SlideResourcesSearchAddressStatus(in);
                }

                @Override
                public SlideResourcesSearchAddressStatus[] newArray(int size) {
                    return new SlideResourcesSearchAddressStatus[size];
                }
            };

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }
}
