package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Slide {@link jp.co.valvilio.api.sps.slide.ads.model.SlideAd SlideAd} Favorite status data model.
 */
public class SlideAdFavoriteStatus implements Parcelable {
    @SerializedName("adId")
    private long adId;
    @SerializedName("favorite")
    private boolean favorite;

    /**
     * Gets the ID of Slide Ad of this favorite status object.
     * @return adId
     */
    public long getAdId() {
        return adId;
    }

    /**
     * Gets if the associated Slide Ad is favorite.
     * @return true if Slide Ad is marked as favorite status, false otherwise.
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Sets Slide Ad ID.
     * @param adId Slide Ad ID.
     */
    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * Sets favorite status.
     * @param favorite favorite status which represents the status of Slide Ad.
     *                 Set to {@code true} make this Slide Ad marked as favorite.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are matched by Bundle key, not by position. These keys must stay identical to the
        // ones read in the Parcel constructor.
        Bundle bundle = new Bundle();

        bundle.putLong("adId", adId);
        bundle.putBoolean("favorite", favorite);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideAdFavoriteStatus> CREATOR = new Parcelable.Creator<SlideAdFavoriteStatus>() {
        @Override
        public SlideAdFavoriteStatus createFromParcel(Parcel in) {
            return new SlideAdFavoriteStatus(in);
        }

        @Override
        public SlideAdFavoriteStatus[] newArray(int size) {
            return new SlideAdFavoriteStatus[size];
        }
    };

    public SlideAdFavoriteStatus(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        adId = bundle.getLong("adId");
        // A missing "favorite" key reads back as false, and a missing "adId" key reads back as 0.
        favorite = bundle.getBoolean("favorite");
    }

    /**
     * Used by Gson, and by callers that build a status through the setters.
     */
    public SlideAdFavoriteStatus() { }
}
