package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAd;

/**
 * SlideAdListResult.
 */
public class SlideAdListResult extends SlideAbstractListResult implements Parcelable {
    /**
     * List of {@link SlideAd}.
     */
    @SerializedName("results")
    private ArrayList<SlideAd> results;

    /**
     * Android needs this to rebuild the class from a parcel. The abstract parent declares none.
     */
    public static final Parcelable.Creator<SlideAdListResult> CREATOR = new Parcelable.Creator<SlideAdListResult>(){

        @Override
        public SlideAdListResult createFromParcel(Parcel source) {
            return new SlideAdListResult(source);
        }

        @Override
        public SlideAdListResult[] newArray(int size) {
            return new SlideAdListResult[size];
        }

    };

    /**
     * Instantiates a new SlideAdListResult.
     */
    public SlideAdListResult() {
        super();
        // Starts empty so that addAd works on a new instance.
        results = new ArrayList<>();
    }

    /**
     * Add the ad.
     *
     * @param ad the ad
     */
    public void addAd(final SlideAd ad) {
        // Duplicates and nulls are appended as given.
        results.add(ad);
    }

    /**
     * Gets {@link SlideAd} list.
     *
     * @return the list
     */
    public List<SlideAd> getAdList() {
        // Returns the internal list, not a copy, so changes made by the caller change this result.
        return results;
    }

    /**
     * Sets ad list.
     *
     * @param results the results
     */
    public void setAdList(final List<SlideAd> results) {
        // Copies the list, so later changes to the argument do not reach this object. A null
        // argument throws NullPointerException.
        this.results = new ArrayList<>(results);
    }

    /**
     * Override it to make the object holding data so that Parcelable and return them to an external process
     * @param dest The Parcel object to write values to.
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's bundle goes first and this class's bundle second. The Parcel constructor
        // reads them in the same order.
        super.writeToParcel(dest, flags);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", results);
        dest.writeBundle(bundle);
    }

    /**
     * Instantiates a new SlideAdListResult.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideAdListResult(Parcel in) {
        // Must run first so that the parent's bundle is consumed before this class's own bundle is
        // read.
        super(in);
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelableArrayList("results");
    }

    /**
     * Override that it outputs a value of an object in a Parcelable
     *
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
