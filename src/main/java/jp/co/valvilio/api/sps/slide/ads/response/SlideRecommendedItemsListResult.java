/*
 * Holds the list of recommended item lists that Gson reads from the "results" JSON field,
 * alongside the list-result base class's data, and parcels both. writeToParcel writes the parent's
 * part before a Bundle holding the list. The parcel constructor reads them back in the same order,
 * and that order must be kept.
 */
package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.ads.model.SlideRecommendedItemList;

public class SlideRecommendedItemsListResult extends SlideAbstractListResult {

    @SerializedName("results")
    private ArrayList<SlideRecommendedItemList> results = new ArrayList<SlideRecommendedItemList>();

    public SlideRecommendedItemsListResult() {
        super();
    }

    /**
     * @return Results.
     */
    public List<SlideRecommendedItemList> getResults() {
        return results;
    }

    /**
     * @param results Results.
     */
    public void setResults(final List<SlideRecommendedItemList> results) {
        // Copies the given list into a new ArrayList, the type Bundle.putParcelableArrayList
        // needs; a null argument throws NullPointerException.
        this.results = new ArrayList<SlideRecommendedItemList>(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, and reading relies on this position, because super(source)
        // consumes the parent's part before the Bundle is read.
        super.writeToParcel(dest, flags);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", this.results);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideRecommendedItemsListResult> CREATOR = new Parcelable.Creator<SlideRecommendedItemsListResult>() {
        @Override
        public SlideRecommendedItemsListResult createFromParcel(Parcel source) {
            return new SlideRecommendedItemsListResult(source);
        }

        @Override
        public SlideRecommendedItemsListResult[] newArray(int size) {
            return new SlideRecommendedItemsListResult[size];
        }
    };

    @SuppressWarnings("ConstantConditions")
    public SlideRecommendedItemsListResult(Parcel source) {
        super(source);
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.results = bundle.getParcelableArrayList("results");
    }
}
