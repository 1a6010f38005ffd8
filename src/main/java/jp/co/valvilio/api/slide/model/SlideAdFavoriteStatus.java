/*
 * Holds whether one ad, identified by adId, is marked as a favorite. Gson fills both fields from
 * JSON, and writeToParcel and the Parcel constructor carry them through a Bundle under the same
 * keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * お気に入り状態.
 */
public class SlideAdFavoriteStatus implements Parcelable {
    @SerializedName("adId")
    private long adId;

    @SerializedName("favorite")
    private boolean favorite;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("adId", adId);
        bundle.putBoolean("favorite", favorite);
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
    public static final Creator<SlideAdFavoriteStatus> CREATOR = new Creator<SlideAdFavoriteStatus>() {
        @Override
        public SlideAdFavoriteStatus createFromParcel(Parcel in) {
            return new SlideAdFavoriteStatus(in);
        }

        @Override
        public SlideAdFavoriteStatus[] newArray(int size) {
            return new SlideAdFavoriteStatus[size];
        }
    };

    /**
     * Starts with adId 0 and favorite false.
     */
    public SlideAdFavoriteStatus() {}

    /**
     * Constructor
     *
     * @param in Parcel
     */
    public SlideAdFavoriteStatus(Parcel in) {
        // Reads the single Bundle written by writeToParcel, using this class's loader.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // getLong returns 0 for a missing key.
        adId = bundle.getLong("adId");
        // getBoolean returns false for a missing key, so an absent entry reads as not favorite.
        favorite = bundle.getBoolean("favorite");
    }

    /**
     * 広告IDを取得する.
     * @return 広告ID
     */
    public long getAdId() {
        return adId;
    }

    /**
     * お気に入りか否かを判定する.
     * @return お気に入りか否か
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * 広告IDを設定する.
     *
     * @param adId 広告ID
     */
    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * お気に入りか否かを設定する.
     *
     * @param favorite お気に入りか否か
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
