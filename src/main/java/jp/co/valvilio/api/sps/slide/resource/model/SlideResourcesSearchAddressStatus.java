/*
 * Holds one address entry, a state code, a state name and a city, read by Gson from JSON keys of
 * the same names. writeToParcel puts the three values into a Bundle and the Parcel constructor,
 * used by CREATOR, reads them back under matching keys, so an instance survives being passed
 * between Android components.
 */
package jp.co.valvilio.api.sps.slide.resource.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *  Resources/SearchAddress
 *  の結果内部の住所情報を表すModelクラス。
 */
public class SlideResourcesSearchAddressStatus implements Parcelable {
    @SerializedName("stateCode")
    private int stateCode;
    @SerializedName("state")
    private String state;
    @SerializedName("city")
    private String city;

    /**
     * No defaults are assigned, so state and city stay null and stateCode stays 0 until Gson or a
     * setter fills them.
     */
    public SlideResourcesSearchAddressStatus() {
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putInt("stateCode", stateCode);
        b.putString("state", state);
        b.putString("city", city);
        dest.writeBundle(b);
    }

    public SlideResourcesSearchAddressStatus(Parcel parcel) {
        Bundle b = parcel.readBundle(getClass().getClassLoader());
        // getInt yields 0 and getString yields null for a missing key, which matches the values of
        // a fresh instance.
        stateCode = b.getInt("stateCode");
        state = b.getString("state");
        city = b.getString("city");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlideResourcesSearchAddressStatus> CREATOR = new Parcelable.Creator<SlideResourcesSearchAddressStatus>() {

        @Override
        public SlideResourcesSearchAddressStatus createFromParcel(Parcel source) {
            return new SlideResourcesSearchAddressStatus(source);
        }

        @Override
        public SlideResourcesSearchAddressStatus[] newArray(int size) {
            return new SlideResourcesSearchAddressStatus[size];
        }
    };

}
