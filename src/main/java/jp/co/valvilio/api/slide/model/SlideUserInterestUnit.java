/*
 * Models one interest as a first-level code with an optional second-level code, where 0 in the
 * second level means none. getRequestFormat turns it into the text form used in requests.
 * writeToParcel and the Parcel constructor carry both ints through a Bundle under fixed keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserInterestUnit implements Parcelable {
    private int firstLevel = 0;
    private int secondLevel = 0;
    
    public static final Creator<SlideUserInterestUnit> CREATOR = new Creator<SlideUserInterestUnit>() {
        @Override
        public SlideUserInterestUnit createFromParcel(Parcel in) {
            return new SlideUserInterestUnit(in);
        }

        @Override
        public SlideUserInterestUnit[] newArray(int size) {
            return new SlideUserInterestUnit[size];
        }
    };

    public SlideUserInterestUnit(int firstLevel, int secondLevel) {
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
    }

    public int getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(int firstLevel) {
        this.firstLevel = firstLevel;
    }

    public int getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(int secondLevel) {
        this.secondLevel = secondLevel;
    }
    
    /**
     * A second level of 0 drops the suffix, so (3, 0) gives "3" while (3, 5) gives "3-5"; a first
     * level of 0 is still printed as "0".
     */
    public String getRequestFormat() {
        String text = "";
        if (this.secondLevel == 0) {
            text = Integer.toString(this.firstLevel);
        } else {
            text = Integer.toString(this.firstLevel) + "-"
                    + Integer.toString(this.secondLevel);
        }
        return text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("firstLevel", getFirstLevel());
        bundle.putInt("secondLevel", getSecondLevel());
        
        out.writeBundle(bundle);
    }

    public SlideUserInterestUnit(Parcel in) {
    	// The keys read here must match those put in writeToParcel, because Bundle.getInt returns
    	// 0 for a key that is absent.
    	Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    	this.firstLevel = bundle.getInt("firstLevel");
        this.secondLevel = bundle.getInt("secondLevel");
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
