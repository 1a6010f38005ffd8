/*
 * Carries a list of lottery history statuses under "results", deserialized by Gson or restored
 * from a Parcel. On write and on read the list travels inside a Bundle under the same key, so
 * renaming the key on one side breaks the other.
 */
package jp.co.valvilio.api.sps.slide.mission.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.slide.mission.model.SlideMissionLotteryHistoryStatus;

/**
 * The lottery history result status.
 */
public class SlideMissionLotteryHistoryResult implements Parcelable {

    @SerializedName("results")
    private ArrayList<SlideMissionLotteryHistoryStatus> results;

    public SlideMissionLotteryHistoryResult() { }

    /**
     * Returns the stored list itself rather than a copy, so edits by the caller change this
     * object. It stays null until it is set or deserialized.
     */
    public List<SlideMissionLotteryHistoryStatus> getResults() {
        return results;
    }

    /**
     * Copies the argument into a new ArrayList, which putParcelableArrayList needs. Passing null
     * throws NullPointerException.
     */
    public void setResults(List<SlideMissionLotteryHistoryStatus> results) {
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

    public static final Parcelable.Creator<SlideMissionLotteryHistoryResult> CREATOR = new Parcelable.Creator<SlideMissionLotteryHistoryResult>() {
        public SlideMissionLotteryHistoryResult createFromParcel(Parcel in) {
            return new SlideMissionLotteryHistoryResult(in);
        }

        public SlideMissionLotteryHistoryResult[] newArray(int size) {
            return new SlideMissionLotteryHistoryResult[size];
        }
    };

    public SlideMissionLotteryHistoryResult(Parcel in) {
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.results = source.getParcelableArrayList("results");
    }
}
