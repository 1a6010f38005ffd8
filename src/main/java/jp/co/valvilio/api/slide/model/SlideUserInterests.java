/*
 * Collects SlideUserInterestUnit entries and joins their request formats into one comma-separated
 * string. That string is also the parcel payload: writeToParcel stores it in a Bundle, and the
 * Parcel constructor rebuilds the list with SlideStringParser.parseUserInterestUnits. The rebuilt
 * list replaces the one made by the field initializer. Units can be appended one at a time with
 * add or set as a whole list.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.util.SlideStringParser;

public class SlideUserInterests implements Parcelable {
    private List<SlideUserInterestUnit> interests = new ArrayList<SlideUserInterestUnit>();
    
    public static final Creator<SlideUserInterests> CREATOR = new Creator<SlideUserInterests>() {
        @Override
        public SlideUserInterests createFromParcel(Parcel in) {
            return new SlideUserInterests(in);
        }

        @Override
        public SlideUserInterests[] newArray(int size) {
            return new SlideUserInterests[size];
        }
    };
    
    /**
     * Constructor with no parameter
     */
    public SlideUserInterests() {
        this.interests = new ArrayList<SlideUserInterestUnit>();
    }

    /**
     * Constructor with all the parameters
     * @param interests
     */
    public SlideUserInterests(List<SlideUserInterestUnit> interests) {
        // Stores the given list itself, not a copy, so later calls to add write into the caller's
        // list.
        this.interests = interests;
    }
    
    public void add(SlideUserInterestUnit item) {
        this.interests.add(item);
    }
    
    public List<SlideUserInterestUnit> getInterests() {
        return interests;
    }

    public void setInterests(List<SlideUserInterestUnit> interests) {
        this.interests = interests;
    }

    public String getRequestFormat() {
        List<String> formatedInterests = new ArrayList<String>();
        
        for(SlideUserInterestUnit unit : this.interests) {
            formatedInterests.add(unit.getRequestFormat());
        }
        
        // Units (3, 0) and (4, 2) give "3,4-2", and with no units the result is an empty string.
        return TextUtils.join(",", formatedInterests);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("interests", getRequestFormat());
        out.writeBundle(bundle);
    }

    public SlideUserInterests(Parcel in) {
    	Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    	// setInterests swaps in the parsed list, so the ArrayList created by the field initializer
    	// is dropped.
    	this.setInterests(SlideStringParser.parseUserInterestUnits(bundle.getString("interests")));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
