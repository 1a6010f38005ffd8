/*
 * Models one second-level questionnaire genre, an integer id and a name that Gson fills from
 * "lv2GenreId" and "lv2GenreName". The Parcelable methods write both into a Bundle and read them
 * back under identical keys; lists of this type inside the first-level genre are parceled through
 * this class's CREATOR.
 */
package jp.co.valvilio.api.sps.slide.resource.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *  カテゴリ level 2 情報(アンケート)
 */
public class SlideResourceInterestsLv2 implements Parcelable {
    @SerializedName("lv2GenreId")
    private int lv2GenreId;
    @SerializedName("lv2GenreName")
    private String lv2GenreName;

    /**
     * Defaults are id 0 and an empty name rather than null.
     */
    public SlideResourceInterestsLv2() {
        this.lv2GenreId = 0;
        this.lv2GenreName = new String();
    }

    public int getLv2GenreId() {
        return lv2GenreId;
    }
    public String getLv2GenreName() {
        return lv2GenreName;
    }
    public void setLv2GenreId(int lv2GenreId) {
        this.lv2GenreId = lv2GenreId;
    }
    public void setLv2GenreName(String lv2GenreName) {
        this.lv2GenreName = lv2GenreName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putInt("lv2GenreId", lv2GenreId);
        b.putString("lv2GenreName", lv2GenreName);
        dest.writeBundle(b);
    }

    public SlideResourceInterestsLv2(Parcel parcel) {
        Bundle b = parcel.readBundle(getClass().getClassLoader());
        // getInt returns 0 when the key is absent, so a missing id reads back as 0, the same as
        // the default.
        lv2GenreId = b.getInt("lv2GenreId");
        lv2GenreName = b.getString("lv2GenreName");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlideResourceInterestsLv2> CREATOR = new Parcelable.Creator<SlideResourceInterestsLv2>() {

        @Override
        public SlideResourceInterestsLv2 createFromParcel(Parcel source) {
            return new SlideResourceInterestsLv2(source);
        }

        @Override
        public SlideResourceInterestsLv2[] newArray(int size) {
            return new SlideResourceInterestsLv2[size];
        }
    };
}
