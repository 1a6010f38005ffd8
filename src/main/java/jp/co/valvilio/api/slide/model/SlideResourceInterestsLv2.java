/*
 * Holds one second-level genre, an id and a name, as the entries nested inside
 * SlideResourceInterestsLv1. Gson fills both fields by their annotated JSON names. Parceling
 * writes them into one Bundle, and the Parcel constructor reads them back by the same keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideResourceInterestsLv2 implements Parcelable {
    
    @SerializedName("lv2GenreId")
    private int lv2GenreId;

    @SerializedName("lv2GenreName")
    private String lv2GenreName;

    /**
     * Gson builds through this constructor, so an id or name absent from the JSON stays 0 or an
     * empty string instead of null.
     */
    public SlideResourceInterestsLv2() {
        lv2GenreId = 0;
        lv2GenreName = new String();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putInt("lv2GenreId", lv2GenreId);
        bundle.putString("lv2GenreName", lv2GenreName);

        parcel.writeBundle(bundle);
    }

    public SlideResourceInterestsLv2(Parcel in) {
        // Values are read by key, so the put order in writeToParcel does not matter, only that the
        // key strings agree; a missing int key yields 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        lv2GenreId = bundle.getInt("lv2GenreId");
        lv2GenreName = bundle.getString("lv2GenreName");
    }

    public static final Parcelable.Creator<SlideResourceInterestsLv2> CREATOR =
            new Parcelable.Creator<SlideResourceInterestsLv2>() {
                @Override
                public SlideResourceInterestsLv2 createFromParcel(Parcel in) {
                    return new SlideResourceInterestsLv2(in);
                }

                @Override
                public SlideResourceInterestsLv2[] newArray(int size) {
                    return new SlideResourceInterestsLv2[size];
                }
            };

    public int getLv2GenreId() {
        return this.lv2GenreId;
    }

    public String getLv2GenreName() {
        return this.lv2GenreName;
    }

    public void setLv2GenreId(int lv2GenderId) {
        this.lv2GenreId = lv2GenderId;
    }

    public void setLv2GenreName(String lv2GenderName) {
        this.lv2GenreName = lv2GenderName;
    }

}
