/*
 * Wraps the lottery list statuses returned under the "results" key. Gson fills the field, and the
 * Parcel path round-trips it through a Bundle keyed the same way.
 */
package jp.co.valvilio.api.sps.slide.mission.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.mission.model.SlideMissionLotteryListStatus;

/**
 * The lottery list result status.
 */
public class SlideMissionLotteryListResult implements Parcelable {

    @SerializedName("results")
    private ArrayList<SlideMissionLotteryListStatus> results;

    public SlideMissionLotteryListResult() { }

    public List<SlideMissionLotteryListStatus> getResults() {
        return results;
    }

    /**
     * Copying into an ArrayList keeps the field's concrete type, which
     * Bundle.putParcelableArrayList requires, and detaches it from the caller's list. Passing null
     * throws NullPointerException.
     */
    public void setResults(List<SlideMissionLotteryListStatus> results) {
        this.results = new ArrayList<>(results);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("results", results);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideMissionLotteryListResult> CREATOR = new Parcelable.Creator<SlideMissionLotteryListResult>() {
        public SlideMissionLotteryListResult createFromParcel(Parcel in) {
            return new SlideMissionLotteryListResult(in);
        }

        public SlideMissionLotteryListResult[] newArray(int size) {
            return new SlideMissionLotteryListResult[size];
        }
    };

    public SlideMissionLotteryListResult(Parcel in) {
        // Passing this class's loader lets the Bundle recreate each SlideMissionLotteryListStatus
        // element. A parcel written with a null list reads back as null.
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.results = source.getParcelableArrayList("results");
    }
}
