/*
 * Keeps a list of SlideUserChild entries and converts it to and from one comma-joined string:
 * getRequestFormat joins each child's own request string, writeToParcel stores that string in a
 * Bundle, and the Parcel constructor passes it to SlideStringParser.parseChildren to rebuild the
 * list, so a parcel round trip relies on the parser reading this exact format.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.util.SlideStringParser;

public class SlideUserChildrenInfo implements Parcelable {
    private List<SlideUserChild> childrenInfo;

    /**
     * Creates a new instance of SlideUserChildrenInfo
     */
    public SlideUserChildrenInfo() {
        super();
        this.childrenInfo = new ArrayList<SlideUserChild>();
    }

    /**
     * Creates a new instance of SlideUserChildrenInfo
     *
     * @param childrenInfo A {@link List<SlideUserChild>} to initialize the object with.
     */
    public SlideUserChildrenInfo(List<SlideUserChild> childrenInfo) {
        super();
        // The given list is stored as passed and must not be null, since getRequestFormat iterates
        // it.
        this.childrenInfo = childrenInfo;
    }

    /**
     * Get {@link #childrenInfo}
     *
     * @return {@link #childrenInfo}
     */
    public List<SlideUserChild> getChildrenInfo() {
        // Returns the live list, so changes made by the caller show up in later request strings
        // and parcels.
        return this.childrenInfo;
    }

    /**
     * get request format
     *
     * @return comma-separated list of Gender-ChildBirthYear entries
     */
    public String getRequestFormat() {
        List<String> toJoin = new ArrayList<String>();
        // Each child needs a non-null gender, because its getRequestFormat calls
        // getGender().value().
        for (SlideUserChild child : this.childrenInfo) {
            toJoin.add(child.getRequestFormat());
        }
        // For child strings 1-2010 and 2-2014 this returns 1-2010,2-2014; an empty list gives an
        // empty string.
        return TextUtils.join(",", toJoin);
    }

    /**
     * Set {@link #childrenInfo}
     *
     * @param childrenInfo Value to set
     */
    public void setChildrenInfo(List<SlideUserChild> childrenInfo) {
        this.childrenInfo = childrenInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle extras = new Bundle();
        extras.putString("childrenInfo", this.getRequestFormat());
        dest.writeBundle(extras);
    }

    public SlideUserChildrenInfo(Parcel in) {
        Bundle extras = in.readBundle(getClass().getClassLoader());
        setChildrenInfo(SlideStringParser.parseChildren(extras.getString("childrenInfo")));
    }

    public static final Parcelable.Creator<SlideUserChildrenInfo> CREATOR = new Parcelable
            .Creator<SlideUserChildrenInfo>() {
        public SlideUserChildrenInfo createFromParcel(final Parcel in) {
            return new SlideUserChildrenInfo(in);
        }

        public SlideUserChildrenInfo[] newArray(final int size) {
            return new SlideUserChildrenInfo[size];
        }
    };
}
