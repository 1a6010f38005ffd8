/*
 * Holds the top-level genres of the interests response, each a SlideResourceInterestsLv1 with its
 * own nested list. Gson reads the list from the JSON key "lv1", while parceling stores it under
 * the Bundle key "lv1List". The two names are independent of each other, but the write and read
 * keys here must stay equal.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideResourceInterestsStatus implements Parcelable {

    @SerializedName("lv1")
    private ArrayList<SlideResourceInterestsLv1> lv1List;

    /**
     * Starts with an empty list, so callers can read it before any data arrives or when the JSON
     * omits it.
     */
    public SlideResourceInterestsStatus() {
        lv1List = new ArrayList<SlideResourceInterestsLv1>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("lv1List", lv1List);

        parcel.writeBundle(bundle);
    }

    public SlideResourceInterestsStatus(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        lv1List = bundle.getParcelableArrayList("lv1List");
    }

    public static final Parcelable.Creator<SlideResourceInterestsStatus> CREATOR =
            new Parcelable.Creator<SlideResourceInterestsStatus>() {
                @Override
                public SlideResourceInterestsStatus createFromParcel(Parcel in) {
                    return new SlideResourceInterestsStatus(in);
                }

                @Override
                public SlideResourceInterestsStatus[] newArray(int size) {
                    return new SlideResourceInterestsStatus[size];
                }
            };

    /**
     * Returns the live list rather than a copy.
     */
    public List<SlideResourceInterestsLv1> getLv1List() {
        return this.lv1List;
    }

    public void setLv1List(List<SlideResourceInterestsLv1> lv1Items) {
        // Copies the caller's list into a new ArrayList; passing null throws NullPointerException.
        this.lv1List = new ArrayList<SlideResourceInterestsLv1>(lv1Items);
    }
}
