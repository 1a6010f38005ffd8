/*
 * Wraps the results array of a lottery history response as a list of
 * SlideMissionLotteryHistoryStatus entries. Gson decodes it, and as a Parcelable it stores the
 * list in a Bundle under the key results.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SlideMissionLotteryHistoryResult implements Parcelable {
    @SerializedName("results")
    private ArrayList<SlideMissionLotteryHistoryStatus> results;

    public static final Parcelable.Creator<SlideMissionLotteryHistoryResult> CREATOR = new Parcelable.Creator<SlideMissionLotteryHistoryResult>() {
        public SlideMissionLotteryHistoryResult createFromParcel(Parcel in) {
            return new SlideMissionLotteryHistoryResult(in);
        }

        public SlideMissionLotteryHistoryResult[] newArray(int size) {
            return new SlideMissionLotteryHistoryResult[size];
        }
    };

    public List<SlideMissionLotteryHistoryStatus> getResults() {
        return results;
    }

    public void setResults(final List<SlideMissionLotteryHistoryStatus> results) {
        // Copies the given list into a new ArrayList, the type putParcelableArrayList takes, so
        // later changes to the caller's list do not reach this object; a null argument throws
        // NullPointerException.
        this.results = new ArrayList<>(results);
    }

    public SlideMissionLotteryHistoryResult() {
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

    public SlideMissionLotteryHistoryResult(final Parcel in) {
        // The class loader lets the Bundle rebuild each SlideMissionLotteryHistoryStatus element;
        // a list written as null comes back null.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelableArrayList("results");
    }
}
