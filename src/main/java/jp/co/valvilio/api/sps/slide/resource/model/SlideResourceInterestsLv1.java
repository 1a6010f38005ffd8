/*
 * Models one top-level questionnaire genre: an id, a name and the second-level genres under it,
 * filled by Gson from "lv1GenreId", "lv1GenreName" and "lv2". Parceling writes all three into one
 * Bundle, the child list as a parcelable array list under "lv2", and the Parcel constructor reads
 * them back under the same keys, rebuilding each child through its own CREATOR.
 */
package jp.co.valvilio.api.sps.slide.resource.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *  カテゴリ level 1 情報(アンケート)
 */
public class SlideResourceInterestsLv1 implements Parcelable {
    @SerializedName("lv1GenreId")
    private int lv1GenreId;
    @SerializedName("lv1GenreName")
    private String lv1GenreName;
    @SerializedName("lv2")
    private ArrayList<SlideResourceInterestsLv2> lv2List;

    /**
     * Starts with id 0, an empty name and an empty list, so the getters return non-null values
     * until the fields are set.
     */
    public SlideResourceInterestsLv1() {
        this.lv1GenreId = 0;
        this.lv1GenreName = new String();
        this.lv2List = new ArrayList<SlideResourceInterestsLv2>();
    }

    public int getLv1GenreId() {
        return lv1GenreId;
    }
    public String getLv1GenreName() {
        return lv1GenreName;
    }
    public List<SlideResourceInterestsLv2> getLv2List() {
        return lv2List;
    }
    public void setLv1GenreId(int lv1GenreId) {
        this.lv1GenreId = lv1GenreId;
    }
    public void setLv1GenreName(String lv1GenreName) {
        this.lv1GenreName = lv1GenreName;
    }
    public void setLv2List(List<SlideResourceInterestsLv2> lv2List) {
        // Copies the argument, so later edits to the caller's list do not reach this object; a
        // null argument throws NullPointerException.
        this.lv2List = new ArrayList<SlideResourceInterestsLv2>(lv2List);;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putInt("lv1GenreId", lv1GenreId);
        b.putString("lv1GenreName", lv1GenreName);
        b.putParcelableArrayList("lv2", lv2List);
        dest.writeBundle(b);
    }

    public SlideResourceInterestsLv1(Parcel parcel) {
        Bundle b = parcel.readBundle(getClass().getClassLoader());
        lv1GenreId = b.getInt("lv1GenreId");
        lv1GenreName = b.getString("lv1GenreName");
        // A Bundle without "lv2" gives null here, so the list can be null after unparceling even
        // though the default constructor never leaves it null.
        lv2List = b.getParcelableArrayList("lv2");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlideResourceInterestsLv1> CREATOR = new Parcelable.Creator<SlideResourceInterestsLv1>() {

        @Override
        public SlideResourceInterestsLv1 createFromParcel(Parcel source) {
            return new SlideResourceInterestsLv1(source);
        }

        @Override
        public SlideResourceInterestsLv1[] newArray(int size) {
            return new SlideResourceInterestsLv1[size];
        }
    };
}
