/*
 * Holds the top-level "lv1" genre list of the questionnaire resource response, the root of a
 * two-level tree whose entries each carry their own second-level list. Gson fills the list from
 * the JSON key "lv1", while parceling uses the Bundle key "lv1List"; the two names are
 * independent, but writeToParcel and the Parcel constructor must agree with each other.
 */
package jp.co.valvilio.api.sps.slide.resource.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  Slide Resource Interests
 *  のresults内部のインタフェースを表すModelクラス。
 */
public class SlideResourceInterestsStatus implements Parcelable {
    @SerializedName("lv1")
    private ArrayList<SlideResourceInterestsLv1> lv1List;

    public SlideResourceInterestsStatus() {
        this.lv1List = new ArrayList<SlideResourceInterestsLv1>();
    }

    public List<SlideResourceInterestsLv1> getLv1List() {
        return lv1List;
    }
    public void setLv1List(List<SlideResourceInterestsLv1> lv1List) {
        // Takes a copy of the given list, so the caller's later edits do not alter it; passing
        // null throws NullPointerException.
        this.lv1List = new ArrayList<SlideResourceInterestsLv1>(lv1List);;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("lv1List", lv1List);
        dest.writeBundle(b);
    }

    public SlideResourceInterestsStatus(Parcel parcel) {
        Bundle b = parcel.readBundle(getClass().getClassLoader());
        lv1List = b.getParcelableArrayList("lv1List");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlideResourceInterestsStatus> CREATOR = new Parcelable.Creator<SlideResourceInterestsStatus>() {

        @Override
        public SlideResourceInterestsStatus createFromParcel(Parcel source) {
            return new SlideResourceInterestsStatus(source);
        }

        @Override
        public SlideResourceInterestsStatus[] newArray(int size) {
            return new SlideResourceInterestsStatus[size];
        }
    };
}
