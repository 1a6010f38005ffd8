/*
 * Carries the favorite status that Gson reads from a response's "results" JSON field, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel and the parcel
 * constructor both go through a single Bundle keyed "results", so the two must keep the same key.
 */
package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdFavoriteStatus;

/**
 * Result holding the favorite status.
 */
public class SlideAdFavoriteResult implements Parcelable {

    @SerializedName("results")
    private SlideAdFavoriteStatus results;

    public SlideAdFavoriteResult() {
        super();
    }

    /**
     * Returns the favorite status.
     *
     * @return Favorite status.
     */
    public SlideAdFavoriteStatus getFavoriteStatus() {
        return results;
    }

    /**
     * @param status Favorite status.
     */
    public void setFavoriteStatus(final SlideAdFavoriteStatus status) {
        this.results = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", this.results);
        dest.writeBundle(bundle);
    }

    /**
     * Android uses this to rebuild instances from a parcel; it hands each parcel to the parcel
     * constructor below.
     */
    public static final Parcelable.Creator<SlideAdFavoriteResult> CREATOR = new Parcelable.Creator<SlideAdFavoriteResult>() {
        @Override
        public SlideAdFavoriteResult createFromParcel(Parcel source) {
            return new SlideAdFavoriteResult(source);
        }

        @Override
        public SlideAdFavoriteResult[] newArray(int size) {
            return new SlideAdFavoriteResult[size];
        }
    };

    @SuppressWarnings("ConstantConditions")
    public SlideAdFavoriteResult(Parcel source) {
        // This class's own loader is passed so the Bundle can resolve the nested status class when
        // it is unpacked.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.results = bundle.getParcelable("results");
    }
}
