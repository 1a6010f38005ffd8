/*
 * Wraps a single SlideAdFavoriteStatus read from the JSON key results and exposes it through
 * getFavoriteStatus and setFavoriteStatus. writeToParcel stores it as a nested Parcelable in a
 * Bundle, and the Parcel constructor reads it back with this class's loader so the nested type can
 * be resolved.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * お気に入り状況.
 */
public class SlideAdFavoriteResult implements Parcelable {
    @SerializedName("results")
    private SlideAdFavoriteStatus results;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
    public static final Creator<SlideAdFavoriteResult> CREATOR = new Creator<SlideAdFavoriteResult>() {
        @Override
        public SlideAdFavoriteResult createFromParcel(Parcel in) {
            return new SlideAdFavoriteResult(in);
        }

        @Override
        public SlideAdFavoriteResult[] newArray(int size) {
            return new SlideAdFavoriteResult[size];
        }
    };

    public SlideAdFavoriteResult() {
    }

    /**
     * Constructor
     *
     * @param in Parcel
     */
    public SlideAdFavoriteResult(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // Becomes null if the bundle has no results entry.
        results = bundle.getParcelable("results");
    }

    /**
     * お気に入り情報を返却する.
     * @return お気に入り情報
     */
    public SlideAdFavoriteStatus getFavoriteStatus() {
        // The accessor names differ from the JSON key and the field name, which are both results.
        return results;
    }

    /**
     * お気に入り情報を設定する.
     *
     * @param results お気に入り情報
     */
    public void setFavoriteStatus(SlideAdFavoriteStatus results) {
        this.results = results;
    }
}
