/*
 * Holds one genre classification: a level-one int from the JSON key "lv1" and a list of level-two
 * ints from "lv2". The list starts empty, is copied when set, and goes into the parcel Bundle as
 * an integer ArrayList.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideAdGenreId implements Parcelable {
    @SerializedName("lv1")
    private int levelOne;
    @SerializedName("lv2")
    private ArrayList<Integer> levelTwo;

    public SlideAdGenreId() {
        levelTwo = new ArrayList<>();
    }

    public int getLevelOne() {
        return levelOne;
    }

    /**
     * Returns the live list, so callers that edit it change this genre entry.
     */
    public List<Integer> getLevelTwo() {
        return levelTwo;
    }

    public void setLevelOne(int levelOne) {
        this.levelOne = levelOne;
    }

    public void setLevelTwo(List<Integer> levelTwo) {
        // Copies the given list; a null argument throws NullPointerException.
        this.levelTwo = new ArrayList<>(levelTwo);
    }

    public static final Creator<SlideAdGenreId> CREATOR = new Creator<SlideAdGenreId>() {
        @Override
        public SlideAdGenreId createFromParcel(Parcel in) {
            return new SlideAdGenreId(in);
        }

        @Override
        public SlideAdGenreId[] newArray(int size) {
            return new SlideAdGenreId[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("levelOne", levelOne);
        // The Bundle keys here are "levelOne" and "levelTwo", unlike the JSON names, and they must
        // match the constructor's reads.
        data.putIntegerArrayList("levelTwo", levelTwo);
        dest.writeBundle(data);
    }

    public SlideAdGenreId(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        levelOne = data.getInt("levelOne");
        levelTwo = data.getIntegerArrayList("levelTwo");
    }
}
