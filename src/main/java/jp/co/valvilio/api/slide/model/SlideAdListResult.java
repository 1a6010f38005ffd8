/*
 * Carries a list of SlideAd objects that Gson reads from the JSON key results, on top of the state
 * kept by SlideAbstractListResult. When parcelled, the superclass data is written first and then a
 * Bundle with the list, and the Parcel constructor reads them in the same order, so both sides
 * must keep that sequence.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideAdListResult extends SlideAbstractListResult {

    public static final Parcelable.Creator<SlideAdListResult> CREATOR
            = new Parcelable.Creator<SlideAdListResult>() {

        @Override
        public SlideAdListResult createFromParcel(Parcel parcel) {
            return new SlideAdListResult(parcel);
        }

        @Override
        public SlideAdListResult[] newArray(int i) {
            return new SlideAdListResult[i];
        }
    };

    @SerializedName("results")
    private ArrayList<SlideAd> results;

    public SlideAdListResult() {

        results = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        super.writeToParcel(parcel, i);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", results);
        parcel.writeBundle(bundle);
    }

    public SlideAdListResult(Parcel parcel) {

        super(parcel);

        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        results = bundle.getParcelableArrayList("results");
    }

    public void addAd(SlideAd slideAd) {

        results.add(slideAd);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public List<SlideAd> getAdList() {

        // Returns the internal list itself, so edits made through it change this result.
        return results;
    }

    public void setAdList(List<SlideAd> ads) {

        // Copies the given list, so later changes to the caller's list don't reach this one; a
        // null argument throws NullPointerException.
        results = new ArrayList<>(ads);
    }
}
