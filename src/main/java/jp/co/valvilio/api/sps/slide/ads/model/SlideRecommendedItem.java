/*
 * Models one recommended item that Gson fills from the JSON keys viewingRank, detail and imageUrl,
 * and lets it travel through Android Parcels. writeToParcel stores the rank as an int and the two
 * nested objects as Parcelables inside one Bundle. The Parcel constructor, reached through
 * CREATOR, reads them back under the same keys.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Contains information about recommended item
 */

public class SlideRecommendedItem implements Parcelable {
    /** viewing rank */
    @SerializedName("viewingRank")
    private int viewingRank;

    /** recommended item detail */
    @SerializedName("detail")
    private SlideIchibaItemDetail detail;

    /** recommended item's image set */
    @SerializedName("imageUrl")
    private SlideIchibaItemImageSet imageUrl;

    public SlideIchibaItemDetail getDetail() {
        return detail;
    }

    public SlideIchibaItemImageSet getImageUrl() {
        return imageUrl;
    }

    public int getViewingRank() {
        return viewingRank;
    }

    public void setDetail(SlideIchibaItemDetail detail) {
        this.detail = detail;
    }

    public void setImageUrl(SlideIchibaItemImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }

    /**
     * The no-argument constructor leaves the rank at 0 and both nested objects null until they are
     * set.
     */
    public SlideRecommendedItem() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written directly, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("viewingRank", this.viewingRank);
        bundle.putParcelable("detail", this.detail);
        bundle.putParcelable("imageUrl", this.imageUrl);
        parcel.writeBundle(bundle);
    }

    public SlideRecommendedItem(Parcel parcel) {
        // This class's loader is passed so the Bundle can instantiate the nested detail and
        // image-set classes when it unparcels them.
        Bundle parcelBundle = parcel.readBundle(getClass().getClassLoader());
        this.viewingRank = parcelBundle.getInt("viewingRank");
        // A null written for detail or imageUrl comes back as null, and so does a key missing from
        // the Bundle.
        this.detail = parcelBundle.getParcelable("detail");
        this.imageUrl = parcelBundle.getParcelable("imageUrl");
    }

    /**
     * Android reads this static field to rebuild items when unparceling, and newArray supplies
     * typed arrays.
     */
    public static final Creator<SlideRecommendedItem> CREATOR = new Creator<SlideRecommendedItem>() {
        @Override
        public SlideRecommendedItem createFromParcel(Parcel parcel) {
            return new SlideRecommendedItem(parcel);
        }

        @Override
        public SlideRecommendedItem[] newArray(int size) {
            return new SlideRecommendedItem[size];
        }
    };
}
