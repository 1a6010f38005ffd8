package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide Aggregated data model.
 *
 * <p>This class encapsulates various types of ads
 * for the SDK user to get all needed data in one-shot.</p>
 */
public class SlideHomeAggregate implements Parcelable {
    /**
     * Fields are ArrayList rather than List because Bundle.putParcelableArrayList takes an
     * ArrayList of Parcelable elements.
     */
    @SerializedName("recommendedAds")
    private ArrayList<SlideAd> recommendedAds;
    @SerializedName("favoriteAds")
    private ArrayList<SlideAd> favoriteAds;
    @SerializedName("engagedAds")
    private ArrayList<SlideAd> engagedAds;
    @SerializedName("ichibaItems")
    private ArrayList<SlideRecommendedItemList> ichibaItems;

    /**
     * Gets recommended ads set to this aggregate.
     * @return list of {@link jp.co.valvilio.api.sps.slide.ads.model.SlideAd SlideAd}
     * objects as recommended ads.
     */
    public List<SlideAd> getRecommendedAds() {
        // Returns the stored list itself, so changes made by the caller show in this aggregate.
        // The result is null if the list was never set or was absent from the JSON or the Parcel.
        return recommendedAds;
    }

    /**
     * Gets favorite ads set to this aggregate.
     * @return list of {@link jp.co.valvilio.api.sps.slide.ads.model.SlideAd SlideAd}
     * objects as favorite ads.
     */
    public List<SlideAd> getFavoriteAds() {
        return favoriteAds;
    }

    /**
     * Gets ads downloaded from server set to this aggregate.
     * @return list of {@link jp.co.valvilio.api.sps.slide.ads.model.SlideAd SlideAd}
     * objects as engaged ads.
     */
    public List<SlideAd> getEngagedAds() {
        return engagedAds;
    }

    /**
     * Gets recommended ichiba items.
     * @return list of {@link jp.co.valvilio.api.sps.slide.ads.model.SlideRecommendedItemList SlideRecommendedItemList}
     * objects as Ichiba items lists.
     */
    public List<SlideRecommendedItemList> getIchibaItems() {
        return ichibaItems;
    }

    /**
     * Sets recommended ads which will be put in this aggregate.
     * @param recommendedAds a list of recommended Slide Ads to set.
     */
    public void setRecommendedAds(List<SlideAd> recommendedAds) {
        // Copies the given list, so later changes to the caller's list do not reach this object. A
        // null argument throws NullPointerException.
        this.recommendedAds = new ArrayList<>(recommendedAds);
    }

    /**
     * Sets favorite ads which will be put in this aggregate.
     * @param favoriteAds a list of Slide Ads which are marked as favorite.
     */
    public void setFavoriteAds(List<SlideAd> favoriteAds) {
        this.favoriteAds = new ArrayList<>(favoriteAds);
    }

    /**
     * Sets ads already downloaded from server to this aggregate.
     * @param engagedAds a list of engaged Slide Ads to set.
     */
    public void setEngagedAds(List<SlideAd> engagedAds) {
        this.engagedAds = new ArrayList<>(engagedAds);
    }

    /**
     * Sets Ichiba item lists.
     * @param ichibaItems a list of recommended Ichiba items.
     */
    public void setIchibaItems(List<SlideRecommendedItemList> ichibaItems) {
        this.ichibaItems = new ArrayList<>(ichibaItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // A null list is written as null and reads back as null, not as an empty list.
        bundle.putParcelableArrayList("recommendedAds", recommendedAds);
        bundle.putParcelableArrayList("favoriteAds", favoriteAds);
        bundle.putParcelableArrayList("engagedAds", engagedAds);
        bundle.putParcelableArrayList("ichibaItems", ichibaItems);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideHomeAggregate> CREATOR = new Parcelable.Creator<SlideHomeAggregate>() {
        @Override
        public SlideHomeAggregate createFromParcel(Parcel in) {
            return new SlideHomeAggregate(in);
        }

        @Override
        public SlideHomeAggregate[] newArray(int size) {
            return new SlideHomeAggregate[size];
        }
    };

    public SlideHomeAggregate(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        recommendedAds = bundle.getParcelableArrayList("recommendedAds");
        favoriteAds = bundle.getParcelableArrayList("favoriteAds");
        engagedAds = bundle.getParcelableArrayList("engagedAds");
        ichibaItems = bundle.getParcelableArrayList("ichibaItems");
    }

    /**
     * Constructor.
     */
    public SlideHomeAggregate() { }
}
