/*
 * Wraps the results array of a lottery list response as SlideMissionLotteryListStatus entries.
 * Gson decodes it, and the Parcelable methods store the list in a Bundle under the key results,
 * with each element parcelling itself along with its prizes.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideMissionLotteryListResult implements Parcelable {
    @SerializedName("results")
    private ArrayList<SlideMissionLotteryListStatus> results;

    public static final Parcelable.Creator<SlideMissionLotteryListResult> CREATOR = new Parcelable.Creator<SlideMissionLotteryListResult>() {
        public SlideMissionLotteryListResult createFromParcel(Parcel in) {
            return new SlideMissionLotteryListResult(in);
        }

        public SlideMissionLotteryListResult[] newArray(int size) {
            return new SlideMissionLotteryListResult[size];
        }
    };

    public List<SlideMissionLotteryListStatus> getResults() {
        return results;
    }

    public void setResults(final List<SlideMissionLotteryListStatus> results) {
        // Takes a copy as an ArrayList, the type putParcelableArrayList requires; passing null
        // throws NullPointerException.
        this.results = new ArrayList<>(results);
    }

    public SlideMissionLotteryListResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", results);
        out.writeBundle(bundle);
    }

    public SlideMissionLotteryListResult(final Parcel in) {
        // The class loader is needed to rebuild the nested element types; a list written as null
        // is read back as null.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelableArrayList("results");
    }
}
