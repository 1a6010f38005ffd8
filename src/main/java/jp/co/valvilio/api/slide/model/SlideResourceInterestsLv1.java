/*
 * Holds one top-level genre in the interests tree: an id, a name and its nested list of
 * second-level genres. Gson fills the fields by their annotated JSON names. Android parceling
 * packs all three into one Bundle, with the nested entries written as SlideResourceInterestsLv2
 * parcelables. SlideResourceInterestsStatus keeps a list of these, so parceling that list writes
 * and reads each entry through this class.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideResourceInterestsLv1 implements Parcelable {

    @SerializedName("lv1GenreId")
    private int lv1GenreId;

    @SerializedName("lv1GenreName")
    private String lv1GenreName;

    @SerializedName("lv2")
    private ArrayList<SlideResourceInterestsLv2> lv2List;

    /**
     * Gson uses this no-arg constructor, so keys missing from the JSON leave these non-null
     * defaults in place.
     */
    public SlideResourceInterestsLv1() {
        lv1GenreId = 0;
        lv1GenreName = new String();
        lv2List = new ArrayList<SlideResourceInterestsLv2>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putInt("lv1GenreId", lv1GenreId);
        bundle.putString("lv1GenreName", lv1GenreName);
        bundle.putParcelableArrayList("lv2", lv2List);

        parcel.writeBundle(bundle);
    }

    public SlideResourceInterestsLv1(Parcel in) {
        // The class loader lets the Bundle rebuild the nested SlideResourceInterestsLv2 entries,
        // and the keys read here must match those written above. A list that was null when written
        // reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        lv1GenreId = bundle.getInt("lv1GenreId");
        lv1GenreName = bundle.getString("lv1GenreName");
        lv2List = bundle.getParcelableArrayList("lv2");
    }

    public static final Parcelable.Creator<SlideResourceInterestsLv1> CREATOR =
            new Parcelable.Creator<SlideResourceInterestsLv1>() {
                @Override
                public SlideResourceInterestsLv1 createFromParcel(Parcel in) {
                    return new SlideResourceInterestsLv1(in);
                }

                @Override
                public SlideResourceInterestsLv1[] newArray(int size) {
                    return new SlideResourceInterestsLv1[size];
                }
            };

    public int getLv1GenreId() {
        return this.lv1GenreId;
    }

    public String getLv1GenreName() {
        return this.lv1GenreName;
    }

    /**
     * Returns the live list, so changes made through it show up here and in later parcels.
     */
    public List<SlideResourceInterestsLv2> getLv2List() {
        return this.lv2List;
    }

    public void setLv1GenreId(int lv1GenreId) {
        this.lv1GenreId = lv1GenreId;
    }

    public void setLv1GenreName(String lv1GenreName) {
        this.lv1GenreName = lv1GenreName;
    }

    public void setLv2List(List<SlideResourceInterestsLv2> lv2Items) {
        // Stores a copy, so later changes to the caller's list do not reach this object; a null
        // argument throws NullPointerException.
        this.lv2List = new ArrayList<SlideResourceInterestsLv2>(lv2Items);
    }
}
