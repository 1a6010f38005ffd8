/*
 * Wraps a single easy ID string that Gson fills from the JSON key easyId and that moves between
 * Android components as a Parcelable inside a Bundle.
 */
package jp.co.valvilio.api.ichiba.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Easy ID.
 */
public class IchibaEasyId implements Parcelable{
	
	@SerializedName("easyId")
	String easyId;
	
    /**
     * @return the easyId
     */
    public String getEasyId() {
        return easyId;
    }

    public void setEasyId(String easyId) {
        this.easyId = easyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value goes into a Bundle under the key easyId; createFromParcel must read that same
        // key, or the id comes back null.
        Bundle out = new Bundle();
        out.putString("easyId", this.easyId);
        dest.writeBundle(out);
    }
    
    public static final Creator<IchibaEasyId> CREATOR = new Creator<IchibaEasyId>() {
        public IchibaEasyId createFromParcel(Parcel source) {
           IchibaEasyId easyId = new IchibaEasyId();
            // The Bundle is read with this class's loader, matching the Bundle framing that
            // writeToParcel used.
            Bundle b = source.readBundle(IchibaEasyId.class.getClassLoader());
            easyId.easyId = b.getString("easyId");
            
            return easyId;
        }

        public IchibaEasyId[] newArray(int size) {
            return new IchibaEasyId[size];
        };
    };
}
