/*
 * Holds a first-level genre id and a list of second-level ids. They are read from the JSON keys
 * lv1 and lv2 but stored in the Bundle under levelOne and levelTwo. The list starts empty, is
 * copied when set, and is written with putIntegerArrayList.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 楽天ジャンルID.
 */
public class SlideAdGenreId implements Parcelable {
    @SerializedName("lv1")
    private int levelOne;

    /**
     * Typed as ArrayList because putIntegerArrayList and getIntegerArrayList work only with that
     * type.
     */
    @SerializedName("lv2")
    private ArrayList<Integer> levelTwo = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("levelOne", levelOne);
        bundle.putIntegerArrayList("levelTwo", levelTwo);
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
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

    public SlideAdGenreId() {
    }

    /**
     * Constructor
     * @param in Parcel
     */
    public SlideAdGenreId(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        levelOne = bundle.getInt("levelOne");
        // Yields null if the bundle has no levelTwo entry, unlike the empty list a new instance
        // starts with.
        levelTwo = bundle.getIntegerArrayList("levelTwo");
    }

    /**
     * 第1階層のジャンルIDを返却する.
     *
     * @return 第1階層のジャンルID
     */
    public int getLevelOne() {
        return levelOne;
    }

    /**
     * 第2階層のジャンルIDリストを返却する.
     *
     * @return 第2階層のジャンルIDリスト
     */
    public List<Integer> getLevelTwo() {
        // Returns the live list, so changes the caller makes to it alter this object.
        return levelTwo;
    }

    /**
     * 第1階層のジャンルIDを設定する.
     *
     * @param levelOne 第1階層のジャンルID
     */
    public void setLevelOne(int levelOne) {
        this.levelOne = levelOne;
    }

    /**
     * 第2階層のジャンルIDリストを設定する.
     *
     * @param levelTwo 第2階層のジャンルIDリスト
     */
    public void setLevelTwo(List<Integer> levelTwo) {
        // Copies the argument, and a null argument throws NullPointerException from the ArrayList
        // constructor.
        this.levelTwo = new ArrayList<>(levelTwo);
    }
}
