/*
 * Carries the home aggregate that Gson takes from a response's "results" field, and makes it
 * Parcelable by packing that one object into a Bundle under the same key. The parcel constructor
 * unpacks the key that writeToParcel wrote, so the two must change together.
 */
package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.ads.model.SlideHomeAggregate;

/**
 * Result holding the home aggregate.
 */
public class SlideHomeResult implements Parcelable{

    @SerializedName("results")
    private SlideHomeAggregate results;

    /**
     * Constructor.
     */
    public SlideHomeResult() {
        super();
    }

    /**
     * @return Results.
     */
    public SlideHomeAggregate getResults() {
        return results;
    }

    /**
     * @param results Results.
     */
    public void setResults(final SlideHomeAggregate results) {
        this.results = results;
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
     * Android needs this to rebuild instances; it hands each parcel to the constructor below.
     */
    public static final Parcelable.Creator<SlideHomeResult> CREATOR = new Parcelable.Creator<SlideHomeResult>() {
        @Override
        public SlideHomeResult createFromParcel(Parcel source) {
            return new SlideHomeResult(source);
        }

        @Override
        public SlideHomeResult[] newArray(int size) {
            return new SlideHomeResult[size];
        }
    };

    @SuppressWarnings("ConstantConditions")
    public SlideHomeResult(Parcel source) {
        // This class's loader is used so the Bundle can resolve the nested aggregate class when it
        // is unpacked.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.results = bundle.getParcelable("results");
    }
}
