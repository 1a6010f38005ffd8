/*
 * Wraps a list of SlideUserChild and renders it as one comma-separated request string built from
 * each child's own format. The same string is what gets parceled: writeToParcel puts it in a
 * Bundle, and the Parcel constructor passes it to SlideStringParser.parseUserChildren to rebuild
 * the list. The parcel round trip therefore relies on that parser reading this format.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.util.SlideStringParser;

public class SlideUserChildrenInfo implements Parcelable {
    private List<SlideUserChild> childrenInfo;
    
    public static final Creator<SlideUserChildrenInfo> CREATOR = new Creator<SlideUserChildrenInfo>() {
        @Override
        public SlideUserChildrenInfo createFromParcel(Parcel in) {
            return new SlideUserChildrenInfo(in);
        }

        @Override
        public SlideUserChildrenInfo[] newArray(int size) {
            return new SlideUserChildrenInfo[size];
        }
    };
    
    public SlideUserChildrenInfo() {
        this.childrenInfo = new ArrayList<SlideUserChild>();
    }
    
    /**
     * Keeps the caller's list object itself, not a copy, so changes made through either reference
     * are seen by both.
     */
    public SlideUserChildrenInfo(List<SlideUserChild> children) {
        this.childrenInfo = children;
    }
    
    public String getRequestFormat() {
        List<String> childrenInfo = new ArrayList<String>();
        
        for(SlideUserChild child : this.childrenInfo) {
            childrenInfo.add(child.getRequestFormat());
        }
        
        // Two children formatted as "1-2010" and "2-2013" give "1-2010,2-2013", and an empty list
        // gives an empty string.
        return TextUtils.join(",", childrenInfo);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("childrenInfo", getRequestFormat());
        out.writeBundle(bundle);
    }

    public SlideUserChildrenInfo(Parcel in) {
    	Bundle bundle = in.readBundle(this.getClass().getClassLoader());
    	setChildrenInfo(SlideStringParser.parseUserChildren(bundle.getString("childrenInfo")));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SlideUserChild> getChildrenInfo() {
        return childrenInfo;
    }

    public void setChildrenInfo(List<SlideUserChild> childrenInfo) {
        this.childrenInfo = childrenInfo;
    }
}
